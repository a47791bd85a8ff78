/*
 * Fills the three view fields of a FirstIssueNetProcessViewHolder from its row view and clears
 * them later. The constructor does the lookups, and unbind nulls the fields; unbind may run only
 * once for each binding.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class FirstIssueNetProcessViewHolder_ViewBinding implements Unbinder {
    private FirstIssueNetProcessViewHolder target;

    public FirstIssueNetProcessViewHolder_ViewBinding(FirstIssueNetProcessViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted text names the field in that error.
        target.articalCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_item_net_process_artical, "field 'articalCheckBox'", CheckBox.class);
        target.articalTitle = Utils.findRequiredViewAsType(source, R.id.tv_artical_title, "field 'articalTitle'", TextView.class);
        target.articalTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_time, "field 'articalTime'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstIssueNetProcessViewHolder target = this.target;
        // On a second call target is already null, so this throws and each binding is cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articalCheckBox = null;
        target.articalTitle = null;
        target.articalTime = null;
    }
}
