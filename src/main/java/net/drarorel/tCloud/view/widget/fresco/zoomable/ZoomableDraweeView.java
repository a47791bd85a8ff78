/*
 * A SimpleDraweeView that passes touches first to a GestureDetector built from the tap listener.
 * When the detector does not consume an event and the view is scaled up, it can ask its parent not
 * to intercept touches, which keeps a swipe on the image instead of handing it to the pager.
 */
package net.drarorel.tCloud.view.widget.fresco.zoomable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that can be zoomed: its tap listener (usually a DoubleTapGestureListener) gets the
 * touches, and while zoomed in the parent pager may still take over the swipe when allowed.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private GestureDetector mGestureDetector;
    /**
     * True by default, meaning the parent may still intercept touches while the view is zoomed.
     */
    private boolean mAllowTouchInterceptionWhileZoomed = true;

    public ZoomableDraweeView(Context context) {
        super(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        mAllowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        // Has no effect before setTapListener has created the detector.
        if (mGestureDetector != null) {
            mGestureDetector.setIsLongpressEnabled(enabled);
        }
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        // Each call replaces the detector. Long press starts off, so setIsLongpressEnabled(true)
        // only takes effect when called after this method.
        mGestureDetector = new GestureDetector(getContext(), listener);
        mGestureDetector.setOnDoubleTapListener(listener);
        mGestureDetector.setIsLongpressEnabled(false);
    }

    boolean isZoomed() {
        // Zoom is read from the view's own scaleX, so anything that sets the scale above 1 counts
        // as zoomed.
        return getScaleX() > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (isZoomed() && !mAllowTouchInterceptionWhileZoomed && getParent() != null) {
            // Requested again on every unconsumed event, because a ViewGroup clears this flag when
            // a new gesture starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Once a detector is set, the view claims every event so the rest of the gesture keeps
        // arriving here.
        return super.onTouchEvent(event) || mGestureDetector != null;
    }
}
