/*
 * Attaches the seven annotated text fields of ExpenseCenterEditorEndHolder to views under a given
 * row and nulls them again on unbind. Each lookup throws if its id is missing or the view is not a
 * TextView. The holder is used as a raw type, so one binding class serves the holder whatever its
 * binding type parameter is.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ExpenseCenterEditorEndHolder_ViewBinding implements Unbinder {
    /**
     * Raw type, so the holder's generic parameter plays no part in binding views.
     */
    private ExpenseCenterEditorEndHolder target;

    public ExpenseCenterEditorEndHolder_ViewBinding(ExpenseCenterEditorEndHolder target, View source) {
        this.target = target;

        target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'mTvPaperTitle'", TextView.class);
        target.mTvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'mTvPaperSequence'", TextView.class);
        // mTvPaperStatus is the one field this holder has beyond the six of the author-side
        // holder.
        target.mTvPaperStatus = Utils.findRequiredViewAsType(source, R.id.tv_paper_status, "field 'mTvPaperStatus'", TextView.class);
        target.mTvPaperInformDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_inform_date, "field 'mTvPaperInformDate'", TextView.class);
        target.mTvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'mTvPaperFee'", TextView.class);
        target.mTvActionLeft = Utils.findRequiredViewAsType(source, R.id.tv_urgent_pay, "field 'mTvActionLeft'", TextView.class);
        target.mTvActionRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'mTvActionRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpenseCenterEditorEndHolder target = this.target;
        // A repeat call throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPaperTitle = null;
        target.mTvPaperSequence = null;
        target.mTvPaperStatus = null;
        target.mTvPaperInformDate = null;
        target.mTvPaperFee = null;
        target.mTvActionLeft = null;
        target.mTvActionRight = null;
    }
}
