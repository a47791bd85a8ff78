/*
 * Watches touches in onInterceptTouchEvent. A press records its start point and the row under it;
 * a clear leftward drag then makes that row's last child visible and takes over the gesture. Only
 * one menu is tracked at a time, in openMenu.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows have a swipe menu: swiping a row to the left shows the row's last child (its
 * menu, e.g. a delete button, hidden in the layout); closeMenu() hides it again, and so does a
 * touch on another row.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Minimum movement in pixels before a drag counts, taken from the system's scaled touch slop.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedRow;
    private View openMenu;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                touchedRow = findChildViewUnder(downX, downY);
                // The menu is a direct child of its row, so a press on any other row or on empty
                // space closes it first.
                if (openMenu != null && (touchedRow == null || openMenu.getParent() != touchedRow)) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // Opens only on a leftward move beyond the slop that is wider than it is tall:
                // with a slop of 16, dx -30 and dy 5 open the menu, but dx -30 and dy 40 do not.
                if (-dx > touchSlop && Math.abs(dx) > Math.abs(dy) && touchedRow instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) touchedRow;
                    if (row.getChildCount() > 1) {
                        openMenu = row.getChildAt(row.getChildCount() - 1);
                        openMenu.setVisibility(View.VISIBLE);
                        // Returning true intercepts the rest of the gesture, so the row's children
                        // receive a cancel and see no more of it.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** Hides the open row menu, if any. */
    public void closeMenu() {
        if (openMenu != null) {
            openMenu.setVisibility(View.GONE);
            openMenu = null;
        }
    }
}
