/*
 * Looks up the member list view for TopicGroupMemberDisplayActivity and stores it in the
 * activity's mGroupMemberXrv field. unbind sets that field back to null and can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class TopicGroupMemberDisplayActivity_ViewBinding implements Unbinder {
    private TopicGroupMemberDisplayActivity target;

    public TopicGroupMemberDisplayActivity_ViewBinding(TopicGroupMemberDisplayActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TopicGroupMemberDisplayActivity_ViewBinding(TopicGroupMemberDisplayActivity target, View source) {
        this.target = target;

        target.mGroupMemberXrv = Utils.findRequiredViewAsType(source, R.id.xrv_group_member, "field 'mGroupMemberXrv'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicGroupMemberDisplayActivity target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupMemberXrv = null;
    }
}
