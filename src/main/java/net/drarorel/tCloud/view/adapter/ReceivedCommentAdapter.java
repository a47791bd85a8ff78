/*
 * Lists comments the user has received. Each row shows the commenter's avatar, a friendly time and
 * the topic text. It also shows a line made of name, reply word and comment, where the name and
 * the reply word get their own colours. Rows come from datas in BaseRecycleViewAdapter and use the
 * same row layout as the likes list. Tapping a row opens the moment comments screen for that
 * entry.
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

import net.drarorel.network.api.response.entities.ReceivedCommentEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.view.activity.MomentCommentsActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ReceivedCommentViewHolder;

public class ReceivedCommentAdapter extends BaseRecycleViewAdapter<ReceivedCommentEntity, ReceivedCommentViewHolder> {

    @Override
    public ReceivedCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivedCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received_like, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceivedCommentViewHolder holder, int position) {
        final ReceivedCommentEntity commentEntity = datas.get(position);
        // The context is taken from a row view, so the adapter can read strings and start
        // activities without holding a context itself.
        final Context context = holder.commentTimeTv.getContext();
        holder.topicContentTv.setVisibility(View.VISIBLE);
        holder.topicContentTv.setText(commentEntity.topicContent);
        holder.commentorHeadSdv.setImageURI(commentEntity.headPortrait);
        holder.commentTimeTv.setText(FormatUtil.getFriendlyTime(commentEntity.addtime));
        //设置评论内容
        String reply = context.getResources().getString(R.string.reply);
        // Example: the name "abc" (3 chars), a 2-char reply word and the comment "hi". Chars 0–3
        // take the first colour, chars 3–5 the second, and "hi" keeps the text view's default
        // colour.
        String comment = commentEntity.commentname + reply + commentEntity.commentContent;

        SpannableStringBuilder style = new SpannableStringBuilder(comment);
        int commentLength = commentEntity.commentname.length();
        // commentname must be non-null, since its length sets where the first span ends.
        // EXCLUSIVE_EXCLUSIVE spans do not grow when text is inserted at their edges.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#479bd9")), 0, commentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), commentLength, commentLength + reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.commentContentTv.setText(style);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MomentCommentsActivity.class);
                // The topic_id extra carries the comment's commentId.
                intent.putExtra("topic_id", commentEntity.commentId);
                context.startActivity(intent);
            }
        });
    }
}
