/*
 * Connects a ManuscriptAdapter.MViewHolder to the views of its row: the constructor finds each
 * required view by id in the source view and writes it into the holder's package-private fields,
 * and unbind releases them. ButterKnife.bind(this, view) in the holder's constructor reaches this
 * class, so every field it fills must keep its id and type in item_manuscript.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ManuscriptAdapter$MViewHolder_ViewBinding implements Unbinder {
    private ManuscriptAdapter.MViewHolder target;

    /**
     * Each lookup throws if its id is missing from source, naming the field in the message; the
     * as-type lookups also fail when the view is not of the stated class.
     */
    public ManuscriptAdapter$MViewHolder_ViewBinding(ManuscriptAdapter.MViewHolder target, View source) {
        this.target = target;

        target.redDotFlagView = Utils.findRequiredView(source, R.id.view_red_dot_flag, "field 'redDotFlagView'");
        target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
        target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
        target.tvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'tvPaperSequence'", TextView.class);
        target.tvPaperCopyRatio = Utils.findRequiredViewAsType(source, R.id.tv_paper_ratio, "field 'tvPaperCopyRatio'", TextView.class);
        target.tvPaperDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_date, "field 'tvPaperDate'", TextView.class);
        target.tvPaperAuthor = Utils.findRequiredViewAsType(source, R.id.tv_paper_author, "field 'tvPaperAuthor'", TextView.class);
    }

    @Override
    public void unbind() {
        ManuscriptAdapter.MViewHolder target = this.target;
        // unbind works once; a second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redDotFlagView = null;
        target.tvPaperTitle = null;
        target.ivPayment = null;
        target.tvPaperSequence = null;
        target.tvPaperCopyRatio = null;
        target.tvPaperDate = null;
        target.tvPaperAuthor = null;
    }
}
