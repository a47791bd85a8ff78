/*
 * Shows searched topic groups as RecyclerView rows, each with an icon, title and joined-member
 * count. A header view appears only above the first row. The category label is hidden once, when
 * the holder is created. Tapping a row opens TopicDetailActivity with the group entity and a
 * TOPIC_JOINED flag of true.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.TopicDetailActivity;
import net.drarorel.tCloud.view.adapter.viewholder.TopicGroupViewHolder;

public class SearchedTopicGroupAdapter extends BaseRecycleViewAdapter<TopicGroupEntity,TopicGroupViewHolder> {
    public SearchedTopicGroupAdapter(List<TopicGroupEntity> list) {
        super(list);
    }

    @NonNull
    @Override
    public TopicGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TopicGroupViewHolder holder = new TopicGroupViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_topic_group, viewGroup, false));
        // 设置为不显示分类文字
        holder.groupCategotyTv.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicGroupViewHolder topicGroupViewHolder, int i) {
        // A position past the end of the list leaves the holder unbound.
        if (i > datas.size() - 1) return;
        final TopicGroupEntity topicGroup = datas.get(i);
        topicGroupViewHolder.topicBgSdv.setImageURI(topicGroup.getTopicIcon());
        // Both branches set visibility because recycled holders may have shown the header before.
        if (i == 0) {
            topicGroupViewHolder.itemHeaderView.setVisibility(View.VISIBLE);
        } else {
            topicGroupViewHolder.itemHeaderView.setVisibility(View.GONE);
        }
        topicGroupViewHolder.topicTitleTv.setText(topicGroup.getTopicTitle());
        // The joined_count string resource is the format, and the member number fills it.
        topicGroupViewHolder.memberCountTv.setText(String.format(topicGroupViewHolder.memberCountTv.getContext().getString(R.string.joined_count)
                , topicGroup.getTopicMemberNumber()));
        topicGroupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TopicDetailActivity.class);
                intent.putExtra("TOPIC_JOINED",true);
                // The whole entity is passed as an extra, so its type must be one that Intent
                // extras accept.
                intent.putExtra("TOPIC_GROUP_ENTITY", topicGroup);
                v.getContext().startActivity(intent);
            }
        });
    }
}
