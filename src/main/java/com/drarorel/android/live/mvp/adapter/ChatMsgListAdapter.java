/*
 * Shows chat messages in a RecyclerView with two row layouts. Messages with status "0" get a user
 * row with the sender's avatar loaded by Glide and the text "name:comment". Every other status
 * gets a system row whose text is fully colored: #c00000 for status "4" and #1983D1 otherwise.
 * Because getItemViewType returns the position, every row has its own view type, so
 * onCreateViewHolder can look up the message by that number and holders are only reused at the
 * same position.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.medel.MessageModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list passed to the constructor is kept as is and read directly by every callback, so changes
 * to it need a matching notify call from the caller.
 */
public class ChatMsgListAdapter extends RecyclerView.Adapter {
    private List<MessageModel> listMessage = null;
    Context context;

    public ChatMsgListAdapter(Context context, ArrayList<MessageModel> listMessage) {
        this.context = context;
        this.listMessage = listMessage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item position, see getItemViewType
        if (listMessage.get(viewType).status.equals("0")) {
            // The layout is inflated with no parent, so explicit MATCH_PARENT width and
            // WRAP_CONTENT height params are set to make the row fill the list width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_msg_item, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            UserHolder holder = new UserHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_msg, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SysHolder sysHolder = new SysHolder(view);
            return sysHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageModel msg = listMessage.get(position);
        if (holder instanceof UserHolder) {
            UserHolder userHolder = (UserHolder) holder;
            userHolder.sendContext.setText(msg.content.personName + ":" + msg.content.commentContent);
            // The avatar falls back to the example1 image both while loading and when loading
            // fails; DiskCacheStrategy.DATA caches the downloaded source data rather than the
            // resized image.
            Glide.with(context)
                    .load(msg.content.headImage)
                    .placeholder(R.mipmap.example1)
                    .error(R.mipmap.example1)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(userHolder.civAvatar);
        } else if (holder instanceof SysHolder) {
            SysHolder sysHolder = (SysHolder) holder;
            if (msg.status.equals("4")) {
                SpannableStringBuilder style = new SpannableStringBuilder();
                SpannableString span = new SpannableString(msg.content.commentContent);
                //设置指定位置文字的颜色
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#c00000")), 0, msg.content.commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style.append(span);
                sysHolder.sendContext.setText(style);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder();
                // Name and comment are joined with no separator; the span end is the sum of both
                // lengths, so it covers the whole text, e.g. "Ann"+"joined" spans 0 to 9.
                SpannableString span = new SpannableString(msg.content.personName + msg.content.commentContent);
                //设置指定位置文字的颜色
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#1983D1")), 0, msg.content.personName.length() + msg.content.commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style.append(span);
                sysHolder.sendContext.setText(style);

            }

        }


    }

    @Override
    public int getItemCount() {
        return listMessage.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type; onCreateViewHolder relies on
        // this to look up the message.
        return position;
    }


    class SysHolder extends RecyclerView.ViewHolder {
        public TextView sendContext;

        public SysHolder(@NonNull View itemView) {
            super(itemView);
            sendContext = itemView.findViewById(R.id.sendcontext);
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        public TextView sendContext;
        public CircleImageView civAvatar;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            sendContext = itemView.findViewById(R.id.sendcontext);
            civAvatar = itemView.findViewById(R.id.civAvatar);
        }
    }

}
