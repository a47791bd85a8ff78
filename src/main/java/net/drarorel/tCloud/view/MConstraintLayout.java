/*
 * Extends ConstraintLayout so that each touch event it is asked to intercept first triggers its
 * own click handling, then defers the intercept decision to ConstraintLayout.
 */
package net.drarorel.tCloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MConstraintLayout extends ConstraintLayout {
    public MConstraintLayout(Context context) {
        super(context);
    }

    public MConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before children get the event, so the layout's own click handling fires for events
        // a child will consume too.
        performClick();
        return super.onInterceptTouchEvent(ev);//注意不能直接return true,否则子view接收不到事件
    }
}
