/*
 * Holds the title, content and outer layout views of a text-only science meeting row, looked up
 * once when the holder is made so that binding code can reuse them.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * Science meeting row variant with text only: the meeting's name and dates.
 */
public class FontScienceMeetingViewHolder extends ScienceMeetingViewHolder {
    public TextView title;
    public TextView content;
    public View item_layout;

    public FontScienceMeetingViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        content = itemView.findViewById(R.id.content);
        item_layout = itemView.findViewById(R.id.item_layout);
    }
}
