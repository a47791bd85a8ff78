/*
 * Holds one ImageView. update switches it to FIT_CENTER, which keeps the aspect ratio, and
 * requests a redraw.
 */
package net.drarorel.tCloud.view.widget.picture;

import android.widget.ImageView;

/**
 * 附着在 ImageView 上显示大图；图片换了之后调用 update，让整张新图适配视图显示。
 */
public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void update() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.invalidate();
    }
}
