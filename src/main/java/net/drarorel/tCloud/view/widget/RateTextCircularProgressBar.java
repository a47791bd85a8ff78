/*
 * Draws a grey ring, a blue arc over it for the progress share, and the whole-number percentage
 * centred inside. The arc starts at the top and runs clockwise. setMax and setProgress only store
 * values and invalidate; onDraw works out the arc sweep and the text from them on every draw.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress bar with the percentage written in its middle.
 */
public class RateTextCircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RateTextCircularProgressBar(Context context) {
        this(context, null);
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.rgb(0x1F, 0x6F, 0xD1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        // A zero or negative max becomes 1, so the divisions in onDraw never divide by zero.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped into 0..max, using the max in force at the time of the call.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // Inset by the stroke width so the stroke is not clipped at the view edges. The oval
        // follows the view's bounds, so a non-square view draws an ellipse.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top. The sweep is the progress share of 360, so 30 of 120 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, arcPaint);
        // Shifts the baseline so the text's vertical middle sits at the view centre. Ascent is
        // negative, so this moves the baseline down by about half the glyph height.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Integer division truncates, so 2 of 3 shows 66%.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, y, textPaint);
    }
}
