// Stand-in for MPAndroidChart's PieChart (library not served): one slice per entry, an optional hole
// with a centre text, and each slice's value label (in percent when asked) from the formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The flag is only stored, and dragging never turns the pie here. MPAndroidChart lets the user
     * spin the pie by dragging while rotation is enabled, which is its default.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    private RectF circle() {
        float left = extraOffsets[0], top = extraOffsets[1];
        float width = getWidth() - left - extraOffsets[2], height = getHeight() - top - extraOffsets[3];
        float radius = Math.max(1, Math.min(width, height) / 2f - 24 * density);
        float cx = left + width / 2f, cy = top + height / 2f;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    /** The slice index an entry has; entries of a pie are found by index, not by x. */
    @Override
    public Entry getEntryForHighlight(Highlight high) {
        if (mData == null || mData.getDataSet() == null) return null;
        int index = (int) high.getX();
        return index >= 0 && index < mData.getDataSet().getEntryCount() ? mData.getDataSet().getEntryForIndex(index) : null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF oval = circle();
        float sum = set.getYValueSum();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0 ? 0 : e.getValue() / sum * 360f;
            RectF r = oval;
            if (isHighlighted(0, e)) {
                float shift = set.getSelectionShift() * density;
                r = new RectF(oval.left - shift, oval.top - shift, oval.right + shift, oval.bottom + shift);
            }
            paint.setColor(set.getColor(i));
            // Half the slice space is taken off the sweep as degrees. MPAndroidChart treats slice
            // space as a gap in dp between neighbouring slices.
            canvas.drawArc(r, angle, Math.max(0, sweep - set.getSliceSpace() / 2), true, paint);
            drawSliceLabels(canvas, set, e, oval, angle + sweep / 2, sum);
            angle += sweep;
        }
        float radius = oval.width() / 2f;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(centerTextSize * density);
            // The centre text is drawn as a single line from toString, so its line breaks and
            // styling spans are lost. MPAndroidChart lays the centre text out over several lines
            // and keeps its spans.
            canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY() + textPaint.getTextSize() / 3, textPaint);
        }
        if (legend.isEnabled()) drawLegend(canvas, set);
    }

    private void drawSliceLabels(Canvas canvas, PieDataSet set, PieEntry e, RectF oval, float middle, float sum) {
        double rad = Math.toRadians(middle);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float r = oval.width() / 2f * (outside ? 1.12f : (drawHole ? (1 + holeRadius / 100f) / 2f : 0.65f));
        float x = oval.centerX() + (float) Math.cos(rad) * r;
        float y = oval.centerY() + (float) Math.sin(rad) * r;
        textPaint.setTextAlign(outside ? (Math.cos(rad) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT) : Paint.Align.CENTER);
        if (set.isDrawValuesEnabled()) {
            float value = usePercentValues && sum != 0 ? e.getValue() / sum * 100f : e.getValue();
            ValueFormatter f = set.getValueFormatter();
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * density);
            canvas.drawText(f != null ? f.getPieLabel(value, e) : ValueFormatter.plain(value), x, y, textPaint);
            y += textPaint.getTextSize();
        }
        if (drawEntryLabels && e.getLabel() != null) {
            textPaint.setColor(entryLabelColor);
            textPaint.setTextSize(entryLabelTextSize * density);
            canvas.drawText(e.getLabel(), x, y, textPaint);
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float box = legend.getFormSize() * density;
        float x = extraOffsets[0] + 4 * density;
        float y = extraOffsets[1] + box + 4 * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(legend.getTextSize() * density);
        for (int i = 0; i < set.getEntryCount(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - box, x + box, y, paint);
            String label = set.getEntryForIndex(i).getLabel() == null ? "" : set.getEntryForIndex(i).getLabel();
            canvas.drawText(label, x + box + 4 * density, y, textPaint);
            y += box + 6 * density;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) return null;
        RectF oval = circle();
        float dx = x - oval.centerX(), dy = y - oval.centerY();
        if (Math.hypot(dx, dy) > oval.width() / 2f) return null;
        float touch = (float) Math.toDegrees(Math.atan2(dy, dx));
        float angle = ((touch - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum(), start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum == 0 ? 0 : set.getEntryForIndex(i).getValue() / sum * 360f;
            if (angle >= start && angle < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        RectF oval = circle();
        // The marker always sits at the top of the pie. MPAndroidChart places it on the selected
        // slice, at the middle of the slice's angle.
        return new float[]{oval.centerX(), oval.top};
    }
}
