/*
 * Caches the views of one file list row (icon, name, author, time and the row layout) so they are
 * filled without repeated lookups; it holds no data and sets no listeners.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;

public class FileListViewHolder extends RecyclerView.ViewHolder{

    public ImageView image_icon;
    public TextView fileName;
    public TextView fileAuthor;
    public TextView fileTime;
    public LinearLayout recycler_view_item;
    /**
     * findViewById returns null for any id the inflated layout lacks, so the layout must contain
     * all five ids.
     */
    public FileListViewHolder(View itemView) {
        super(itemView);
        image_icon = itemView.findViewById(R.id.image_icon);
        fileAuthor = itemView.findViewById(R.id.fileAuthor);
        fileTime = itemView.findViewById(R.id.fileTime);
        fileName = itemView.findViewById(R.id.fileName);
        recycler_view_item = itemView.findViewById(R.id.recycler_view_item);

    }
}
