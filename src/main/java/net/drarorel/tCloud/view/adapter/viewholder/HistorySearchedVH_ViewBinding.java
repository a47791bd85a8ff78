/*
 * Connects a HistorySearchedVH to its record text and clear icon, and clears both on unbind.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class HistorySearchedVH_ViewBinding implements Unbinder {
    private HistorySearchedVH target;
    public HistorySearchedVH_ViewBinding(HistorySearchedVH target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or the view has the wrong class, so a layout
        // mismatch fails when the holder is created rather than later.
        target.historyTv = Utils.findRequiredViewAsType(source, R.id.tv_history_record, "field 'historyTv'", TextView.class);
        target.historyDeleteIv = Utils.findRequiredViewAsType(source, R.id.iv_history_clear, "field 'historyDeleteIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        HistorySearchedVH target = this.target;
        // unbind works only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.historyTv = null;
        target.historyDeleteIv = null;
    }
}
