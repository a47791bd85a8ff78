/*
 * Lists chat comments with the EasyRecyclerView RecyclerArrayAdapter, which holds the data and
 * calls setData on each CommentViewHolder. Every row uses the listview_msg_item layout. Status "4"
 * rows show only the comment in #c00000; all other rows show "name: comment" fully in #1983D1.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.fragment.MyLivedFragment;
import com.drarorel.android.live.mvp.medel.MessageModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerArrayAdapter<MessageModel> {
    private Context context;
    MyLivedFragment.OnclikListener onclikListener;

    /**
     * The message list is handed to RecyclerArrayAdapter, which keeps it and serves items to
     * setData.
     */
    public CommentAdapter(Context context, ArrayList<MessageModel> listMessage) {
        super(context, listMessage);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    public class CommentViewHolder extends BaseViewHolder<MessageModel> {
        TextView sendContext ;
        CircleImageView civAvatar ;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.listview_msg_item);
            // $ is the BaseViewHolder view lookup inside the inflated listview_msg_item row.
            sendContext = $(R.id.sendcontext);
            civAvatar = $(R.id.civAvatar);
        }

        @Override
        public void setData(MessageModel data) {
            super.setData(data);
            if (data.status.equals("4")) {
                SpannableStringBuilder style = new SpannableStringBuilder();
                SpannableString span = new SpannableString(data.content.commentContent);
                //设置指定位置文字的颜色
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#c00000")), 0, data.content.commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style.append(span);
                sendContext.setText(style);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder();
                SpannableString span = new SpannableString(data.content.personName + ": "+data.content.commentContent);
                //设置指定位置文字的颜色
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#1983D1")), 0, data.content.personName.length() + data.content.commentContent.length()+2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style.append(span);
                sendContext.setText(style);

            }
        }
    }


}
