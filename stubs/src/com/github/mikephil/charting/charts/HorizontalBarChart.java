// Stand-in for MPAndroidChart's HorizontalBarChart (library not served): a BarChart whose bars run
// from left to right; the x (category) axis is drawn down the left side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void computeContent() {
        // The margins are fixed, including 56 dp on the left for the category labels, rather than
        // measured from the label widths as in MPAndroidChart.
        content.set(extraOffsets[0] + 56 * density, extraOffsets[1] + 8 * density,
                getWidth() - extraOffsets[2] - 16 * density,
                getHeight() - extraOffsets[3] - 20 * density - (legend.isEnabled() ? 14 * density : 0));
    }

    /** Pixel y of an x value: categories run top to bottom. */
    @Override
    protected float px(float x) {
        return content.top + (x - xMin) / (xMax - xMin) * content.height();
    }

    /** Pixel x of a y value. */
    @Override
    protected float py(float y) {
        return content.left + (y - yMin) / (yMax - yMin) * content.width();
    }

    @Override
    protected RectF barRect(int dataSetIndex, BarEntry e) {
        int sets = mData.getDataSetCount();
        float width = mData.getBarWidth() / sets;
        float low = e.getX() - mData.getBarWidth() / 2f + dataSetIndex * width;
        return new RectF(py(Math.min(0, e.getY())), px(low), py(Math.max(0, e.getY())), px(low + width));
    }

    @Override
    protected RectF shadowRect(RectF bar) {
        return new RectF(content.left, bar.top, content.right, bar.bottom);
    }

    @Override
    protected void drawBarValue(Canvas canvas, IBarDataSet set, BarEntry e, RectF bar) {
        String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : valueLabel(set, e);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(set.getValueTextSize() * density);
        canvas.drawText(text, bar.right + 3 * density, bar.centerY() + textPaint.getTextSize() / 3, textPaint);
    }

    @Override
    protected void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize() * density);
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / Math.max(1, xAxis.getLabelCount()));
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), content.left - 4 * density, px(x) + 4 * density, textPaint);
            }
        }
        // Only the left axis is drawn, under the plot, always with five value labels and no grid
        // lines for either axis. MPAndroidChart draws the left axis along the top of a horizontal
        // bar chart and the right axis along the bottom.
        if (axisLeft.isEnabled()) {
            if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4;
                canvas.drawText(axisLeft.getFormattedLabel(v), py(v), content.bottom + 12 * density, textPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0 || !content.contains(x, y)) return null;
        return nearest(xMin + (y - content.top) / content.height() * (xMax - xMin));
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        return new float[]{py(e.getY()), px(e.getX())};
    }
}
