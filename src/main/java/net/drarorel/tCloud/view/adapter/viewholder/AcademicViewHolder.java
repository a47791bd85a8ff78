/*
 * Caches the views of one academic-achievement row (container, title, date, journal and reference
 * text), looked up once in the constructor so an adapter can set them on every rebind.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;

/**
 * 我的学术ViewHolder
 */

public class AcademicViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout item_layout;
    public TextView tv_achievement_title;
    public TextView tv_achievement_date;
    public TextView tv_achievement_magazine;
    public TextView tv_achievement_reference;

    /**
     * Lookups run once per holder, but RecyclerView reuses the holder for other positions, so the
     * adapter overwrites each field's content on every bind.
     */
    public AcademicViewHolder(View itemView) {
        super(itemView);
        item_layout = itemView.findViewById(R.id.item_layout);
        tv_achievement_title = itemView.findViewById(R.id.tv_achievement_title);
        tv_achievement_date = itemView.findViewById(R.id.tv_achievement_date);
        tv_achievement_magazine = itemView.findViewById(R.id.tv_achievement_magazine);
        tv_achievement_reference = itemView.findViewById(R.id.tv_achievement_reference);
    }
}
