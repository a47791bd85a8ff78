/*
 * Renders live-room chat lines in a ListView, coloring each line by its status field. Chat
 * messages (status "0") color only the "name:" prefix, using #1983D1 when the sender's name
 * matches the logged-in user loaded in the constructor and #FFBBFF otherwise. Statuses "1" and "2"
 * color the whole name-plus-comment text, and every other status shows only the comment in
 * #CD0000. getView reuses row views through the ViewHolder stored as each view's tag.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.medel.MessageModel;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class LiveChatMsgListAdapter extends BaseAdapter {
    private List<MessageModel> listMessage = null;
    Context context;
    LoginUser loginUser;

    public LiveChatMsgListAdapter(Context context,ListView listView, ArrayList<MessageModel> listMessage) {
        this.context = context;
        this.listMessage = listMessage;
        // The logged-in user is read once here, so the own-message color in getView follows the
        // user stored at construction time.
        loginUser = SerializeUtil.deSerializeObjectInGson(context, LoginUser.class);
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the ListView has none to recycle; the holder set as its
        // tag lets later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_live_msg_item, null);
            holder.sendContext = convertView.findViewById(R.id.sendcontext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        MessageModel msg = listMessage.get(position);
        SpannableStringBuilder style = new SpannableStringBuilder();
        if (listMessage.get(position).status.equals("0")) {
            SpannableString span = new SpannableString(msg.content.personName + ":" + msg.content.commentContent);
            if (msg.content.personName.equals(loginUser.getPersonName())) {
                //设置指定位置文字的颜色
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#1983D1")), 0, msg.content.personName.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBBFF")), 0, msg.content.personName.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            style.append(span);

        } else if (listMessage.get(position).status.equals("1")||listMessage.get(position).status.equals("2")) {
            // No separator is added, so the span end of name length plus comment length covers the
            // entire text.
            SpannableString span = new SpannableString(msg.content.personName + msg.content.commentContent);
            //设置指定位置文字的颜色
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1983D1")), 0, msg.content.personName.length() + msg.content.commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.append(span);
        } else {
            SpannableString span = new SpannableString(msg.content.commentContent);
            //设置指定位置文字的颜色
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#CD0000")), 0, msg.content.commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.append(span);


        }
        // A new SpannableStringBuilder is built on every call, so a recycled row never keeps spans
        // from the message it showed before.
        holder.sendContext.setText(style);
        return convertView;
    }

    static class ViewHolder {
        public TextView sendContext;
    }


}
