// Stand-in for MPAndroidChart's BarChart (library not served): one bar per entry, side by side
// for several data sets, with its value written above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    /**
     * Always pads by half a bar width, as fitBars is never read; the library widens the x range so
     * only after setFitBars(true).
     */
    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    /** The rectangle of a bar, in pixels. */
    protected RectF barRect(int dataSetIndex, BarEntry e) {
        int sets = mData.getDataSetCount();
        // Splits the bar width among the data sets side by side; the library draws several sets at
        // the same x unless groupBars is called.
        float width = mData.getBarWidth() / sets;
        float left = e.getX() - mData.getBarWidth() / 2f + dataSetIndex * width;
        return new RectF(px(left), py(Math.max(0, e.getY())), px(left + width), py(Math.min(0, e.getY())));
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(s, e);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(shadowRect(bar), paint);
                }
                paint.setColor(set.getColor(i));
                if (isHighlighted(s, e)) paint.setAlpha(120);
                canvas.drawRect(bar, paint);
                paint.setAlpha(255);
                if (set.isDrawValuesEnabled() && drawValuesAllowed()) drawBarValue(canvas, set, e, bar);
            }
        }
    }

    protected RectF shadowRect(RectF bar) {
        return new RectF(bar.left, content.top, bar.right, content.bottom);
    }

    protected void drawBarValue(Canvas canvas, IBarDataSet set, BarEntry e, RectF bar) {
        String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : valueLabel(set, e);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(set.getValueTextSize() * density);
        float y = drawValueAboveBar ? bar.top - 3 * density : bar.top + textPaint.getTextSize();
        canvas.drawText(text, bar.centerX(), y, textPaint);
    }
}
