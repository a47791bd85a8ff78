/*
 * Shows a topic's members as rows with an avatar and a name; tapping a row opens
 * ScholarHomeActivity for that member. Role labels depend only on list position: row 0 carries the
 * creator label, row 1 the participator label, and later rows hide both the label and its divider.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.drarorel.network.api.response.entities.TopicMemberEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.GroupMemberViewHolder;

public class GroupMemberAdapter extends BaseRecycleViewAdapter<TopicMemberEntity, GroupMemberViewHolder> {


    public GroupMemberAdapter(List<TopicMemberEntity> data) {
        super(data);
    }

    @Override
    public GroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent here; the RecyclerView attaches it itself.
        return new GroupMemberViewHolder(layoutInflater.inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHolder groupMemberViewHolder, int position) {

        // Declared final so the click listener below captures the member bound to this row.
        final TopicMemberEntity topicMember = datas.get(position);

        // 填充头像
        groupMemberViewHolder.mSdvGroupMemberHead.setImageURI(topicMember.getHeadPortrait());

        // 填充名字
        groupMemberViewHolder.mTvGroupMemberName.setText(topicMember.getPersonName());

        groupMemberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ScholarHomeActivity.class);
                // The member's user id and an is_follow flag of "1" go to the profile screen as
                // extras.
                intent.putExtra("userId", topicMember.getUserId());
                intent.putExtra("is_follow", "1");
                view.getContext().startActivity(intent);
            }
        });

        // 填充角色标签
        if (position == 0) {
            groupMemberViewHolder.mTvMemberLabel.setText(R.string.topic_creator);
            groupMemberViewHolder.mTvMemberLabel.setVisibility(View.VISIBLE);
            groupMemberViewHolder.mViewLabelDivider.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            groupMemberViewHolder.mTvMemberLabel.setText(R.string.topic_participator);
            groupMemberViewHolder.mTvMemberLabel.setVisibility(View.VISIBLE);
            groupMemberViewHolder.mViewLabelDivider.setVisibility(View.VISIBLE);
        } else {
            // Holders are reused, so a holder that once showed row 0 or 1 must hide its label and
            // divider explicitly here, or the old label would stay visible.
            groupMemberViewHolder.mTvMemberLabel.setVisibility(View.GONE);
            groupMemberViewHolder.mViewLabelDivider.setVisibility(View.GONE);
        }
    }

}
