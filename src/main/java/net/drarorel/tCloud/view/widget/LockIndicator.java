/*
 * Draws nine circles in a 3x3 grid sized from the view itself and decides each circle's look from
 * path alone. setPath stores the new path and invalidates the view, so the next onDraw shows it.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的缩略指示器：3x3 小圆点，setPath 给出的编号（1-9）画成实心，其余为空心。
 */
public class LockIndicator extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#B0BEC5");
    private static final int SELECTED_COLOR = Color.parseColor("#1F6FD1");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // Null becomes "", which draws all nine circles hollow.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) / 3f;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            // Only membership counts, not order or repeats: "159" and "951" light the same
            // circles, and characters other than 1-9 are ignored.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? SELECTED_COLOR : NORMAL_COLOR);
            // The centres use the same column and row split as GestureDrawline, so the indicator
            // mirrors the board's layout.
            canvas.drawCircle(cellW * (i % 3 + 0.5f), cellH * (i / 3 + 0.5f), radius, paint);
        }
    }
}
