/*
 * Shows each message as a row with title, send time and an unread red dot. Clicking a row opens
 * EmailContentActivity with the message id and the row position; that screen later posts the
 * position back so EmailActivity can mark the row read here.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.EmailEntity;
import net.drarorel.tCloud.R;

public class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.EmailViewHolder> {


    private List<EmailEntity.BodyBean.MessageListBean> dataList;
    private Context context;


    EmailAdapter(List<EmailEntity.BodyBean.MessageListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Takes the new list by reference and redraws every row; EmailActivity passes the same list it
     * keeps editing.
     */
    public void setData(List<EmailEntity.BodyBean.MessageListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_email, parent, false);
        return new EmailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmailViewHolder holder, int position) {
        // An empty list binds nothing, so the row keeps whatever it showed before.
        if (dataList != null && dataList.size() > 0) {
            EmailEntity.BodyBean.MessageListBean bean = dataList.get(position);
            holder.title.setText(bean.msgTitle);
            holder.date.setText("发送时间: " + bean.msgDate);
            // Only the exact status "1" counts as read and hides the dot; any other value shows
            // it.
            if (bean.msgStatus.equals("1")) {
                holder.redDot.setVisibility(View.GONE);
            } else {
                holder.redDot.setVisibility(View.VISIBLE);
            }
            holder.item.setOnClickListener(v -> {
                // The position captured here is the one at bind time. EmailContentActivity posts
                // it back in RefreshItemEvent, where it indexes EmailActivity's list.
                EmailContentActivity.start(context, bean.msgID, position);
            });
        }
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class EmailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.red_dot)
        View redDot;

        EmailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per created holder, and the views are then reused as the list
            // scrolls.
            ButterKnife.bind(this, itemView);
        }
    }
}
