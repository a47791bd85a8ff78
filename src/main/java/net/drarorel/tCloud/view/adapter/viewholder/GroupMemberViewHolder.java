/*
 * Holder for a group member row with a label, a Fresco head image, a name and a divider view, all
 * bound by ButterKnife in the constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class GroupMemberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_member_label)
    public TextView mTvMemberLabel;
    @BindView(R.id.sdv_group_member_head)
    public SimpleDraweeView mSdvGroupMemberHead;
    @BindView(R.id.tv_group_member_name)
    public TextView mTvGroupMemberName;
    @BindView(R.id.view_label_divider)
    public View mViewLabelDivider;


    public GroupMemberViewHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before any field is used, because all four fields start as
        // null.
        ButterKnife.bind(this, itemView);
    }
}
