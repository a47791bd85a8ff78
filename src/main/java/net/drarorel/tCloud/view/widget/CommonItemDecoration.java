/*
 * Reserves mHeight pixels under every row in getItemOffsets and paints mDivider into that gap in
 * onDraw, so the spacing and the painted strip always have the same height.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given height (px) below each row of a vertical list, drawn with mDivider
 * (light grey unless set).
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider = new ColorDrawable(Color.parseColor("#F0F0F0"));
    private final int mHeight;

    public CommonItemDecoration(Context context, int height) {
        mHeight = height;
    }

    public void setmDivider(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last row also gets a gap below it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A row whose bottom is at 100 px, with a height of 2, gets a strip from 100 to 102
            // that spans the row's own left and right edges.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight);
            mDivider.draw(c);
        }
    }
}
