/*
 * Gates both touch entry points on one flag; while allowSlide is true they behave exactly as in
 * ViewPager.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be switched off from swiping (setAllowSlide(false)); the pages then
 * change only through setCurrentItem, e.g. from tab buttons.
 */
public class NonSlideViewPager extends ViewPager {
    private boolean allowSlide = true;

    public NonSlideViewPager(Context context) {
        super(context);
    }

    public NonSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowSlide(boolean allowSlide) {
        this.allowSlide = allowSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves every touch to the child pages, so their taps and their own
        // scrolling still work.
        return allowSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the touch keeps the pager from dragging between pages.
        return allowSlide && super.onTouchEvent(ev);
    }
}
