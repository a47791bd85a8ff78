/*
 * A RecyclerView divider that draws the given drawable in place of the default divider.
 */
package com.drarorel.android.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 以给定 drawable 为分隔线的列表分隔（orientation: 0 横向, 1 纵向）
 */
public class EasyDividerItemDecoration extends DividerItemDecoration {
    public EasyDividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // If the resource yields no drawable, the default divider from the superclass stays in
        // use.
        if (drawable != null) {
            setDrawable(drawable);
        }
    }
}
