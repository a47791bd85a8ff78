/*
 * A ScrollView that forwards every change of scroll position to view1, so that view can follow the
 * offset; until view1 is assigned it scrolls like a plain ScrollView.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.drarorel.android.cajreader.PageRender;

/**
 * The vertical scroller of the page view; tells view1 when it scrolls.
 */
public class MyScrollView extends ScrollView {
	public PageRender.MyView view1;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The base class records its own scroll state first, and only then does view1 receive the same
	 * new (l, t) and previous (oldl, oldt) offsets.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (view1 != null) {
			view1.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
