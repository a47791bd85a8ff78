/*
 * Wires the six annotated text fields of ExpenseCenterAuthorEndHolder to views in a row and clears
 * them on unbind. Each lookup checks both presence and TextView type and throws on failure, so
 * every id must exist in the row layout as a TextView.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ExpenseCenterAuthorEndHolder_ViewBinding implements Unbinder {
    private ExpenseCenterAuthorEndHolder target;

    public ExpenseCenterAuthorEndHolder_ViewBinding(ExpenseCenterAuthorEndHolder target, View source) {
        this.target = target;

        target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'mTvPaperTitle'", TextView.class);
        target.mTvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'mTvPaperSequence'", TextView.class);
        target.mTvPaperInformDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_inform_date, "field 'mTvPaperInformDate'", TextView.class);
        target.mTvPaperFee = Utils.findRequiredViewAsType(source, R.id.tv_paper_fee, "field 'mTvPaperFee'", TextView.class);
        // The left action field takes the tv_urgent_pay view, pairing a field and an id that have
        // different names.
        target.mTvActionLeft = Utils.findRequiredViewAsType(source, R.id.tv_urgent_pay, "field 'mTvActionLeft'", TextView.class);
        target.mTvActionRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'mTvActionRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpenseCenterAuthorEndHolder target = this.target;
        // Guards against a second unbind: target is set to null right after this check, so the
        // next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPaperTitle = null;
        target.mTvPaperSequence = null;
        target.mTvPaperInformDate = null;
        target.mTvPaperFee = null;
        target.mTvActionLeft = null;
        target.mTvActionRight = null;
    }
}
