/*
 * Shows the people who liked a moment as RecyclerView rows, each with an avatar image URI and a
 * name from a MomentLikeEntity. The list passed to the constructor goes to the base adapter, and
 * binding reads it back as datas by position.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.drarorel.network.api.response.MomentLikeEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.MomentLikeVH;

/**
 * 朋友圈点赞列表Adapter
 */

public class MomentLikeAdapter extends BaseRecycleViewAdapter<MomentLikeEntity, MomentLikeVH> {
    public MomentLikeAdapter(List<MomentLikeEntity> datas) {
        super(datas);
    }

    @Override
    public MomentLikeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the RecyclerView but leaves
        // adding the row to the RecyclerView itself.
        return new MomentLikeVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moment_like, parent, false));
    }

    @Override
    public void onBindViewHolder(MomentLikeVH holder, int position) {
        holder.likerHeadSdv.setImageURI(datas.get(position).img);
        holder.likerNameTv.setText(datas.get(position).uname);
        // A tap opens ScholarHomeActivity for this liker. The uid goes in the "userId" extra, read
        // from datas at tap time.
        holder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(holder.itemView.getContext(), ScholarHomeActivity.class);
            intent.putExtra("userId", datas.get(position).uid);
            holder.itemView.getContext().startActivity(intent);
        });
    }
}
