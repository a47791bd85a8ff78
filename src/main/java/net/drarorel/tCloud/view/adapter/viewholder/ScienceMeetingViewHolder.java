/*
 * Base row holder with no views of its own, which ImageScienceMeetingViewHolder extends.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScienceMeetingViewHolder extends RecyclerView.ViewHolder {

    public ScienceMeetingViewHolder(View itemView) {
        super(itemView);
    }

}
