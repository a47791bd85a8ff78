/*
 * An image view that is clickable from the start. The caller swaps its icon with reDraw and hooks
 * taps through setClickListener, which passes them on as plain click events.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like ("共赏") button of a moment or a discussion: shows the liked or not-liked icon and
 * reports a tap to its AgreeViewClickListener.
 */
public class AgreeView extends AppCompatImageView {

    public interface AgreeViewClickListener {
        void onAgreeClick(View v);
    }

    public AgreeView(Context context) {
        this(context, null);
    }

    public AgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Shows the given icon in place of the current one.
     */
    public void reDraw(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setClickListener(AgreeViewClickListener listener) {
        // The listener is adapted into an ordinary OnClickListener, so a later setOnClickListener
        // call replaces it, and null removes any click handling.
        setOnClickListener(listener == null ? null : listener::onAgreeClick);
    }
}
