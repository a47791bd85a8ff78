/*
 * Shows joined and recommended topic groups as one RecyclerView list, read from a SparseArray
 * whose two lists sit under the keys 59 and 798. getItemCount adds the two list sizes, and
 * getItemViewType gives 59 to positions inside the joined list and 798 to the rest.
 * onCreateViewHolder uses that type to pick the category label, and onBindViewHolder maps the
 * position back into the right list. Each row shows its header view only when it starts its
 * section, and a tap opens TopicDetailActivity with the entity and a joined flag.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.view.activity.TopicDetailActivity;
import net.drarorel.tCloud.view.adapter.viewholder.TopicGroupViewHolder;

public class TopicGroupAdapter extends RecyclerView.Adapter<TopicGroupViewHolder> {

    private Context mContext;
    private SparseArray<List<TopicGroupEntity>> datas = new SparseArray<>();
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's SparseArray replaces the empty default, and the same keys 59 and 798 must be
     * used in it.
     */
    public TopicGroupAdapter(Context mContext, SparseArray datas) {
        this.datas = datas;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TopicGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicGroupViewHolder holder = new TopicGroupViewHolder(mLayoutInflater.inflate(R.layout.item_topic_group, parent, false));
        // The label is set once, when the holder is created; RecyclerView reuses holders only
        // within the same view type, so a holder keeps the right label.
        if (viewType == 59)
            holder.groupCategotyTv.setText(R.string.joined_topics);
        else if (viewType == 798) {
            holder.groupCategotyTv.setText(R.string.recommended_topics);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final TopicGroupViewHolder holder, int position) {
        if (null != datas && datas.size() > 0) {
            List<TopicGroupEntity> groupEntities = datas.get(59);
            List<TopicGroupEntity> recommendGroups = datas.get(798);

            // When both lists are null or empty, nothing is bound and the row keeps whatever it
            // showed before.
            if (!JudgeEmptyUtil.isNullOrEmpty(groupEntities) || !JudgeEmptyUtil.isNullOrEmpty(recommendGroups)) {
                // Joined topics come first, recommended topics follow them
                int joinedCount = groupEntities == null ? 0 : groupEntities.size();
                // With 3 joined and 2 recommended topics, positions 0 to 2 take this branch and
                // positions 3 and 4 take the other one.
                if (position <= joinedCount - 1) {
                    final TopicGroupEntity topicGroup = groupEntities.get(position);
                    holder.topicBgSdv.setImageURI(topicGroup.getTopicIcon());
                    // The header view appears only on the first joined row.
                    if (position == 0) {
                        holder.itemHeaderView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemHeaderView.setVisibility(View.GONE);
                    }
                    holder.topicTitleTv.setText("#" + topicGroup.getTopicTitle() + "#");
                    // The joined_count string is filled in with the topic's member number.
                    holder.memberCountTv.setText(String.format(holder.memberCountTv.getContext().getString(R.string.joined_count), topicGroup.getTopicMemberNumber()));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), TopicDetailActivity.class);
                            // The detail screen is told that this topic is already joined, and it
                            // gets the whole entity.
                            intent.putExtra("TOPIC_JOINED", true);
                            intent.putExtra("TOPIC_GROUP_ENTITY", topicGroup);
                            v.getContext().startActivity(intent);
                        }
                    });
                } else {
                    // This shifts the position past the joined rows, so with 3 joined topics
                    // position 3 becomes index 0 in the recommended list.
                    int newPos = position - joinedCount;
                    final TopicGroupEntity topicGroup = recommendGroups.get(newPos);
                    holder.topicBgSdv.setImageURI(topicGroup.getTopicIcon());
                    // The first recommended row shows the header for its section.
                    if (position == joinedCount) {
                        holder.itemHeaderView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemHeaderView.setVisibility(View.GONE);
                    }
                    holder.topicTitleTv.setText("#" + recommendGroups.get(newPos).getTopicTitle() + "#");
                    holder.memberCountTv.setText(String.format(holder.memberCountTv.getContext().getString(R.string.joined_count), topicGroup.getTopicMemberNumber()));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, TopicDetailActivity.class);
                            // Starting from mContext rather than the clicked view's context needs
                            // FLAG_ACTIVITY_NEW_TASK when mContext is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("TOPIC_JOINED", false);
                            intent.putExtra("TOPIC_GROUP_ENTITY", topicGroup);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The split here must match the one in onBindViewHolder so that the label and the bound
        // data agree.
        if (datas.get(59) != null && datas.get(59).size() - 1 >= position)
            return 59;
        else
            return 798;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as zero rows.
        return (null == datas.get(59) ? 0 : datas.get(59).size()) + (null == datas.get(798) ? 0 : datas.get(798).size());
    }
}
