/*
 * Binds the four views of a GroupMemberViewHolder and clears them again. The label, head image and
 * name are looked up with a type check. The divider is kept as a plain View, so any view class is
 * accepted for it. unbind drops the target reference first and then nulls each field.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class GroupMemberViewHolder_ViewBinding implements Unbinder {
    private GroupMemberViewHolder target;

    public GroupMemberViewHolder_ViewBinding(GroupMemberViewHolder target, View source) {
        this.target = target;

        target.mTvMemberLabel = Utils.findRequiredViewAsType(source, R.id.tv_member_label, "field 'mTvMemberLabel'", TextView.class);
        target.mSdvGroupMemberHead = Utils.findRequiredViewAsType(source, R.id.sdv_group_member_head, "field 'mSdvGroupMemberHead'", SimpleDraweeView.class);
        target.mTvGroupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'mTvGroupMemberName'", TextView.class);
        // findRequiredView checks only that the id exists and does no cast, because the field is
        // declared as View.
        target.mViewLabelDivider = Utils.findRequiredView(source, R.id.view_label_divider, "field 'mViewLabelDivider'");
    }

    @Override
    public void unbind() {
        GroupMemberViewHolder target = this.target;
        // Guards against a repeat unbind: after the first call target is null and this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMemberLabel = null;
        target.mSdvGroupMemberHead = null;
        target.mTvGroupMemberName = null;
        target.mViewLabelDivider = null;
    }
}
