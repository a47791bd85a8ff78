/*
 * Narrows the TabLayout indicator by giving every tab view an equal share of width plus left and
 * right margins in dp.
 */
package com.drarorel.android.live.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * 调整 TabLayout 指示器宽度：给每个标签左右留出边距（dp）
 */
public class TabLayoutUtil {
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // With no child there is no tab strip to change.
        if (tabs.getChildCount() == 0) return;
        // Treats the first child as the strip, a ViewGroup holding one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = DensityUtil.dp2px(tabs.getContext(), leftDip);
        int right = DensityUtil.dp2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Width 0 with weight 1 splits the strip evenly, so the margins eat into each tab's
            // share: 8 dp at density 2 takes 16 px from each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
