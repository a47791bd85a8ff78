/*
 * Connects the six TextViews of SearchAdapter.MViewHolder to views in a row by id through
 * ButterKnife, and releases them again in unbind.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class SearchAdapter$MViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.MViewHolder target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, so a missing id or a view of another type
     * fails during construction. The quoted field names are used in that failure message.
     */
    @UiThread
    public SearchAdapter$MViewHolder_ViewBinding(SearchAdapter.MViewHolder target, View source) {
        this.target = target;

        target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
        target.tvPaperSequence = Utils.findRequiredViewAsType(source, R.id.tv_paper_sequence, "field 'tvPaperSequence'", TextView.class);
        target.tvPaperCopyRatio = Utils.findRequiredViewAsType(source, R.id.tv_paper_ratio, "field 'tvPaperCopyRatio'", TextView.class);
        target.tvPaperDate = Utils.findRequiredViewAsType(source, R.id.tv_paper_date, "field 'tvPaperDate'", TextView.class);
        target.tvPaperAuthor = Utils.findRequiredViewAsType(source, R.id.tv_paper_author, "field 'tvPaperAuthor'", TextView.class);
        target.tvPaperStatus = Utils.findRequiredViewAsType(source, R.id.tv_paper_status, "field 'tvPaperStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of clearing the fields again.
        SearchAdapter.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaperTitle = null;
        target.tvPaperSequence = null;
        target.tvPaperCopyRatio = null;
        target.tvPaperDate = null;
        target.tvPaperAuthor = null;
        target.tvPaperStatus = null;
    }
}
