/*
 * A ScienceMeetingViewHolder that also holds a banner image, found by id in its constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ImageScienceMeetingViewHolder extends ScienceMeetingViewHolder {
    public SimpleDraweeView banner_image;

    public ImageScienceMeetingViewHolder(View itemView) {
        super(itemView);
        banner_image = itemView.findViewById(R.id.banner_image);
    }
}
