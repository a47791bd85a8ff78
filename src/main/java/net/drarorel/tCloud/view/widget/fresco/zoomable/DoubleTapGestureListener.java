package net.drarorel.tCloud.view.widget.fresco.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zooms a ZoomableDraweeView in to twice its size on a double tap, centred on the tap, and back
 * out on the next one.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final float ZOOMED = 2f;
    private final ZoomableDraweeView mDraweeView;

    public DoubleTapGestureListener(ZoomableDraweeView draweeView) {
        mDraweeView = draweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = mDraweeView.isZoomed() ? 1f : ZOOMED;
        mDraweeView.setPivotX(e.getX());
        mDraweeView.setPivotY(e.getY());
        mDraweeView.setScaleX(scale);
        mDraweeView.setScaleY(scale);
        return true;
    }
}
