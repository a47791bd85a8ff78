/*
 * Fills the seven view fields of an AuthorStep2ViewHolder from ids found in a source view; unbind
 * sets them back to null. target is held only for unbind and is null afterwards.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class AuthorStep2ViewHolder_ViewBinding implements Unbinder {
    private AuthorStep2ViewHolder target;

    /**
     * Each lookup fails if its id is missing or the view is not of the given class. The quoted
     * field name goes into that failure's message.
     */
    public AuthorStep2ViewHolder_ViewBinding(AuthorStep2ViewHolder target, View source) {
        this.target = target;

        target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
        target.tvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'tvPaperSequence'", TextView.class);
        target.ivPaperUrgent = Utils.findRequiredViewAsType(source, R.id.iv_paper_urgent, "field 'ivPaperUrgent'", ImageView.class);
        target.tvPaperInformDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_inform_date, "field 'tvPaperInformDate'", TextView.class);
        target.tvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'tvPaperFee'", TextView.class);
        target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", Button.class);
        target.tvLookInformation = Utils.findRequiredViewAsType(source, R.id.tv_look_information, "field 'tvLookInformation'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthorStep2ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaperTitle = null;
        target.tvPaperSequence = null;
        target.ivPaperUrgent = null;
        target.tvPaperInformDate = null;
        target.tvPaperFee = null;
        target.tvPaper = null;
        target.tvLookInformation = null;
    }
}
