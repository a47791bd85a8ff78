// Stand-in for MPAndroidChart's BarLineChartBase (library not served): a chart with an x axis and
// left/right y axes. It lays out the plot area, draws the axis lines, grid lines and labels and
// maps values to pixels; subclasses draw the data in it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;
    private boolean drawGridBackground;
    private int maxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    // Zooming and dragging are not offered by the stand-in; the settings are kept only.
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    /** Whether values are written on the data (not when there are more than the visible count). */
    protected boolean drawValuesAllowed() {
        // Entries are counted against the limit with <=, so exactly 100 entries still get value
        // labels here. MPAndroidChart shows them only while the entry count is below the limit
        // times the zoom scale.
        return mData != null && mData.getEntryCount() <= maxVisibleCount;
    }

    /** Value ranges of the x (category) and y axes, with the axes' set limits. */
    protected void computeRanges() {
        xMin = xAxis.minimumOr(mData.getXMin() - xPadding());
        xMax = xAxis.maximumOr(mData.getXMax() + xPadding());
        if (xMax <= xMin) xMax = xMin + 1;
        // Both y axes share one range, taken from the left axis limits unless only the right axis
        // is enabled. MPAndroidChart gives each y axis its own range from the data sets that
        // depend on it.
        YAxis y = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        // The range always takes in zero and gets 10% room only above the data, so y values 20 to
        // 50 give 0 to 55. MPAndroidChart by default also adds 10% of the range below the data.
        yMin = y.minimumOr(Math.min(0, mData.getYMin()));
        yMax = y.maximumOr(mData.getYMax() + (mData.getYMax() - Math.min(0, mData.getYMin())) * 0.1f);
        if (yMax <= yMin) yMax = yMin + 1;
    }

    /** Room on each side of the first and last x value. */
    protected float xPadding() {
        return 0f;
    }

    protected void computeContent() {
        float label = 14 * density;
        float bottomRoom = xAxis.getLabelRotationAngle() != 0 ? 48 * density : label + 4 * density;
        // The margins are fixed amounts of dp here, whereas MPAndroidChart measures its offsets
        // from the axis label widths and the legend.
        content.set(extraOffsets[0] + (axisLeft.isEnabled() ? 36 * density : 6 * density),
                extraOffsets[1] + 8 * density,
                getWidth() - extraOffsets[2] - (axisRight.isEnabled() ? 36 * density : 8 * density),
                getHeight() - extraOffsets[3] - bottomRoom - (legend.isEnabled() ? label : 0));
    }

    /** Pixel x of an x value (the category axis). */
    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Pixel y of a y value (the value axis). */
    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected String valueLabel(IDataSet<? extends Entry> set, Entry e) {
        return set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e)
                : com.github.mikephil.charting.formatter.ValueFormatter.plain(e.getY());
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRanges();
        computeContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        drawSeries(canvas);
        drawLegend(canvas);
    }

    protected abstract void drawSeries(Canvas canvas);

    protected void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize() * density);
        if (xAxis.isEnabled()) {
            paint.setColor(Color.GRAY);
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / Math.max(1, xAxis.getLabelCount()));
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                drawXLabel(canvas, xAxis.getFormattedLabel(x), px(x), content.bottom + 12 * density);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px(x), content.top, px(x), content.bottom, paint);
                }
            }
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -4 * density);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, 4 * density);
    }

    protected void drawXLabel(Canvas canvas, String text, float x, float y) {
        textPaint.setTextAlign(xAxis.getLabelRotationAngle() != 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        int saved = canvas.save();
        canvas.rotate(-xAxis.getLabelRotationAngle(), x, y);
        canvas.drawText(text, x, y, textPaint);
        canvas.restoreToCount(saved);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float at, Paint.Align align, float shift) {
        if (!axis.isEnabled()) return;
        paint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(at, content.top, at, content.bottom, paint);
        textPaint.setTextAlign(align);
        // Labels fall at equal shares of the raw range, at most seven of them, so 0 to 55 with a
        // label count of 5 gives 0, 11, 22, 33, 44 and 55. MPAndroidChart instead rounds the label
        // interval to a significant number.
        int steps = Math.max(1, Math.min(axis.getLabelCount(), 6));
        for (int i = 0; i <= steps; i++) {
            float v = yMin + (yMax - yMin) * i / steps;
            canvas.drawText(axis.getFormattedLabel(v), at + shift, py(v) + 4 * density, textPaint);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py(v), content.right, py(v), paint);
                paint.setColor(Color.GRAY);
            }
        }
    }

    protected void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return;
        float x = content.left;
        float y = getHeight() - extraOffsets[3] - 4 * density;
        // The legend text keeps whatever size was last set on textPaint, which is the x axis label
        // size here, unlike MPAndroidChart, which applies the legend's own text size.
        float box = legend.getFormSize() * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box + 4 * density;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + legend.getXEntrySpace() * density;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0 || !content.contains(x, y)) return null;
        float value = xMin + (x - content.left) / content.width() * (xMax - xMin);
        return nearest(value);
    }

    /** The highlight of the entry nearest to an x value over all data sets. */
    protected Highlight nearest(float value) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - value) < bestDistance) {
                    bestDistance = Math.abs(e.getX() - value);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        return new float[]{px(e.getX()), py(e.getY())};
    }
}
