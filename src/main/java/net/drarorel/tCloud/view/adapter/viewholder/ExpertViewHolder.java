/*
 * Holds one expert row's views, looked up once by id in the constructor, together with the
 * expertID and guid of the expert the row shows. A tap anywhere on the row opens
 * ExpertDetailActivity with those two values as extras. The values are read when the tap happens,
 * so a recycled holder sends whatever was set on it last.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ExpertDetailActivity;

public class ExpertViewHolder extends RecyclerView.ViewHolder {
    public ImageView expert_selected_statue;
    public TextView expert_name;
    public TextView expert_university;
    public TextView expert_subject;
    public LinearLayout item_layout;
    /**
     * Sent as the "expertID" extra, so it must be set before the row can be tapped; if it is not
     * set, null is sent.
     */
    public String expertID;
    public String guid;
    public int statue;
    /**
     * 重写Item样式的viewholder
     */
    public ExpertViewHolder(View itemView) {
        super(itemView);
        expert_selected_statue = itemView.findViewById(R.id.expert_selected_statue);
        expert_name = itemView.findViewById(R.id.expert_name);
        expert_university = itemView.findViewById(R.id.expert_university);
        expert_subject = itemView.findViewById(R.id.expert_subject);
        item_layout = itemView.findViewById(R.id.item_layout);

        // The listener goes on the whole row rather than on a child view, so a tap anywhere inside
        // the item opens the detail screen.
        itemView.setOnClickListener(new ItemOnClickListener());

    }

    /**
     * item的点击事件
     *
     */
    class ItemOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The context is cast to Activity so that startActivityForResult can be called with
            // request code 1024; the row must be inflated with an Activity context, or the cast
            // throws ClassCastException.
            Intent intent = new Intent(v.getContext(), ExpertDetailActivity.class);
            intent.putExtra("expertID", ExpertViewHolder.this.expertID);
            intent.putExtra("guid", ExpertViewHolder.this.guid);
            ((Activity)v.getContext()).startActivityForResult(intent, 1024);
        }
    }
}
