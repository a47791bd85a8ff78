/*
 * Lists likes the user has received. Each row shows the liker's avatar, the raw add time and a
 * line of user name, like word and topic content. The name and the like word are coloured
 * separately. Tapping a row opens the moment comments screen with the like's id. Items come from
 * datas in BaseRecycleViewAdapter.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.drarorel.network.api.response.entities.ReceivedLikeEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.MomentCommentsActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ReceivedLikeViewHolder;

public class ReceivedLikeAdapter extends BaseRecycleViewAdapter<ReceivedLikeEntity, ReceivedLikeViewHolder> {
    @Override
    public ReceivedLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivedLikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received_like, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceivedLikeViewHolder holder, int position) {
        final ReceivedLikeEntity likeEntity = datas.get(position);
        holder.likerHeadSdv.setImageURI(likeEntity.headPortrait);
        // The time is shown as received, without the friendly formatting the comment list applies.
        holder.likeTimeTv.setText(likeEntity.addtime);
        final Context context = holder.likeTimeTv.getContext();
        String like = context.getResources().getString(R.string.like);
        String userName = likeEntity.userName + like;

        SpannableStringBuilder style = new SpannableStringBuilder(userName);
        // Example: a 4-char user name and a 3-char like word. Chars 0–4 take the first colour and
        // chars 4–7 the second.
        int commentLength = likeEntity.userName.length();
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#479bd9")), 0, commentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), commentLength, commentLength + like.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after both spans are set, so the topic text lies outside them and keeps the
        // default colour.
        style.append(likeEntity.topicContent);

        holder.likeContentTv.setText(style);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MomentCommentsActivity.class);
                // likeId goes under the same topic_id key that the comment list uses.
                intent.putExtra("topic_id", likeEntity.likeId);
                context.startActivity(intent);
            }
        });
    }
}
