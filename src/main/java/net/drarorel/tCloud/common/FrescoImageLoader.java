/*
 * Connects Fresco to NineGridView: each grid cell's URL is shown through the shared image helper.
 */
package net.drarorel.tCloud.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.NineGridView;

import net.drarorel.tCloud.assistant.util.ImageUtil;

//使用Fresco加载图片
public class FrescoImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        // The cast expects the grid to pass in a SimpleDraweeView. The two 80s go unchanged to the
        // helper's size arguments.
        ImageUtil.frescoShowImageByUri(context,url,(SimpleDraweeView)imageView,80,80);
    }

    @Override
    public Bitmap getCacheImage(String s) {
        // Offers no cached bitmap for any key.
        return null;
    }

}
