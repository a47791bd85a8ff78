/*
 * Finds the tab TextView once when a row is inflated, so each later bind can use the stored field
 * directly.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;

class SmTabSetViewHolder extends RecyclerView.ViewHolder {

    public TextView tab;

    public SmTabSetViewHolder(@NonNull View itemView) {
        super(itemView);
        tab = (TextView) itemView.findViewById(R.id.tab);
    }
}
