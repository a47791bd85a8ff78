/*
 * Binds comment entities into received-comment rows. Each row shows the avatar, the comment text
 * and a friendly time, plus a header of the commenter's name followed, when the entity names
 * another commenter, by the reply word and that name. Tapping the avatar opens the commenter's
 * ScholarHomeActivity page. Tapping the comment text hands the comment's ids and commenter to the
 * listener from setItemClickListener, which needs to be set before any row is tapped.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.spannable.SpannableClickable;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ReceivedCommentViewHolder;

public class MomentCommentAdapter extends BaseRecycleViewAdapter<MomentCommentatorEntity, ReceivedCommentViewHolder> {
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(String topicId, String commentId, String receiverId, String receiverName);
    }

    @NonNull
    @Override
    public ReceivedCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the item_received_like layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received_like, parent, false);
        return new ReceivedCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivedCommentViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final MomentCommentatorEntity comment = datas.get(position);
        // Visibility and color are set on every bind, so a recycled holder always shows the text
        // visible and black.
        holder.topicContentTv.setVisibility(View.VISIBLE);
        holder.topicContentTv.setTextColor(Color.BLACK);
        holder.commentorHeadSdv.setImageURI(comment.getHeadPortrait());
        holder.topicContentTv.setText(comment.getCommentContent());
        holder.commentTimeTv.setText(FormatUtil.getFriendlyTime(comment.getAddtime()));

        holder.commentorHeadSdv.setOnClickListener(v -> {
            Intent intent = new Intent(context, ScholarHomeActivity.class);
            intent.putExtra("userId", comment.getUid());
            intent.putExtra("is_follow", "1");
            context.startActivity(intent);
        });

        //评论员,回复文字，对象
        String instigatorTitle = comment.getPersonName();
        String objectTitle = comment.getOthercommenterName();
        String middleTitle = context.getResources().getString(R.string.reply);

        SpannableStringBuilder spb = new SpannableStringBuilder();
        SpannableString spInstigator = new SpannableString(instigatorTitle);
        spInstigator.setSpan(new SpannableClickable(R.color.common_text_color_blue) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spInstigator.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(spInstigator);

        if (!TextUtils.isEmpty(objectTitle)) {
            // The span starts after the reply word, so only the other commenter's name is styled.
            // With a two-character reply word and a three-character name, the span covers offsets
            // 2 to 5.
            SpannableString spObject = new SpannableString(middleTitle + objectTitle);
            spObject.setSpan(new SpannableClickable(R.color.common_text_color_blue) {
                @Override
                public void onClick(View widget) {
                    Toast.makeText(context, "object", Toast.LENGTH_SHORT).show();
                }
            }, middleTitle.length(), spObject.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.append(spObject);
        }
        holder.commentContentTv.setText(spb);


        holder.topicContentTv.setOnClickListener(v -> {
            // getCommentId fills the listener's topicId slot and getId its commentId slot,
            // followed by the commenter's uid and name as the receiver.
            mItemClickListener.onItemClick(comment.getCommentId(), comment.getId(), comment.getUid(), comment.getPersonName());
        });
    }
}
