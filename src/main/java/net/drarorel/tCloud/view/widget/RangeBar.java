/*
 * Draws a line with five evenly spaced dots and lets a tap pick one of them. stopX maps each stop
 * index to an x position, and both drawing and touch handling use it, so the dot drawn and the
 * stop hit always agree. When the finger lifts, the nearest stop is selected through
 * setCurrentPosition, which redraws, and then the listener is told.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with five stops (font sizes from small to large); a tap selects the nearest
 * stop, marks it and reports its index.
 */
public class RangeBar extends View {
    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentPosition;
    private OnRangeBarListener mListener;

    public interface OnRangeBarListener {
        void onClick(int index);
    }

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPosition(int position) {
        // Clamps into 0..4, so -3 selects 0 and 9 selects 4.
        mCurrentPosition = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    public void setOnRangeBarListener(OnRangeBarListener listener) {
        mListener = listener;
    }

    private float stopX(int i) {
        // The end stops sit half the view height in from each edge, so the selected dot, whose
        // radius is a quarter of the height, fits inside. For width 400 and height 40 the stops
        // are at 20, 110, 200, 290 and 380.
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * i / (COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(4);
        canvas.drawLine(stopX(0), y, stopX(COUNT - 1), y, mPaint);
        for (int i = 0; i < COUNT; i++) {
            mPaint.setColor(i == mCurrentPosition ? Color.parseColor("#1F6FD1") : Color.GRAY);
            canvas.drawCircle(stopX(i), y, i == mCurrentPosition ? y / 2 : y / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects a stop. Down and move events are consumed without effect, and
        // returning true for them is what lets the up event arrive.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < COUNT; i++) {
                // The strict less-than keeps the lower stop on a tie: x = 155, midway between
                // stops at 110 and 200, picks index 1.
                if (Math.abs(stopX(i) - event.getX()) < Math.abs(stopX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            setCurrentPosition(nearest);
            if (mListener != null) {
                // Called on every lift, even when the nearest stop was already the selected one.
                mListener.onClick(nearest);
            }
        }
        return true;
    }
}
