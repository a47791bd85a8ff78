/*
 * Draws four L-shaped corner marks on a relative layout: two 40-pixel lines meet at each corner of
 * the padded width and height, measured from the view's origin. The paint is built once in the
 * attribute constructor and reused on each draw.
 */
package com.xys.libzxing.zxing.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xys.libzxing.R;

public class ScanLayout extends RelativeLayout {

    private Paint cornerPaint;

    /**
     * Arm length, in pixels, of each corner mark.
     */
    private int length = 40;

    public ScanLayout(Context context) {
        super(context);
    }

    public ScanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A layout skips onDraw unless this flag is cleared, so the corners would never appear
        // without it.
        setWillNotDraw(false);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStrokeWidth(10);
        cornerPaint.setColor(getResources().getColor(R.color.scan_corner));
    }

    public ScanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // 画四个角

        // 左上角
        float sc = 0;
        // For example, a width of 300 with padding of 10 on each side gives w = 280, so the
        // top-right horizontal arm runs from 240 to 280.
        int w = getWidth() - getPaddingRight() - getPaddingLeft();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.drawLine(sc, sc, sc + length, sc, cornerPaint);
        canvas.drawLine(sc, sc, sc, sc + length, cornerPaint);
        // 右上角
        canvas.drawLine(w - length, sc, w, sc, cornerPaint);
        canvas.drawLine(w, sc, w, sc + length, cornerPaint);
        // 左下角
        canvas.drawLine(sc, h, sc + length, h, cornerPaint);
        canvas.drawLine(sc, h - length, sc, h, cornerPaint);
        // 右下角
        canvas.drawLine(w - length, h, w, h, cornerPaint);
        canvas.drawLine(w, h - length, w, h, cornerPaint);
        canvas.restore();
    }
}
