/*
 * A GestureDetector fed by an item touch listener turns single taps into listener calls. The row
 * under the tap is found in list coordinates, and the tap is then tested against that row's
 * tv_delete view. Only the finishing ACTION_UP of a consumed tap is intercepted, so drags and
 * flings still reach the list.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.viewinterface.OnCollectionItemClickListener;

/**
 * A list whose rows carry a delete button (id tv_delete): a tap on that button reports
 * onDeleteClick, a tap elsewhere on the row reports onItemClick.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    private OnCollectionItemClickListener mListener;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View row = findChildViewUnder(e.getX(), e.getY());
                if (row == null || mListener == null) {
                    // Returning false leaves the tap to the row's own handling.
                    return false;
                }
                int position = getChildAdapterPosition(row);
                View delete = row.findViewById(R.id.tv_delete);
                // When tv_delete is absent or not shown, any tap on the row reports onItemClick.
                if (delete != null && delete.isShown() && contains(row, delete, e.getX(), e.getY())) {
                    mListener.onDeleteClick(position);
                    return true;
                }
                mListener.onItemClick(row, position);
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // A tap the listener took is not passed on to the row.
                return detector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP;
            }
        });
    }

    /** Whether a point of this list lies on a view inside a row. */
    private static boolean contains(View row, View child, float x, float y) {
        float left = row.getLeft();
        float top = row.getTop();
        // Adds each view's offset within its parent on the way up, then the row's offset in the
        // list; e.g. a row at top 200 holding the button at top 10 inside a box at top 5 gives
        // 215. The child must lie inside the row for the walk to stop there.
        for (View v = child; v != row; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }

    public void setOnItemClickListener(OnCollectionItemClickListener listener) {
        mListener = listener;
    }
}
