/*
 * Abstract placement strategy for PageRender pages, with static helpers that convert between page
 * units and pixels.
 */
package com.drarorel.android.cajreader;

import android.graphics.Rect;

import com.drarorel.android.cajreader.pageview.PageItem;
import com.drarorel.android.cajreader.pageview.PageSize;

import java.util.List;

/**
 * Places the pages of a PageRender: sizes and positions in pageRects, the visible range, scrolling
 * to a page and the tiles to show. Page units are 7200 per inch.
 */
public abstract class PageLayout {
	public PageSize contentSize = new PageSize();
	public Rect displayRect = new Rect();

	/** units at unitsPerInch shown at dpi: 7200 units at 160 dpi give 160 pixels. */
	public static float toPixels(int units, float dpi, int unitsPerInch) {
		// The arithmetic is in float, so an unitsPerInch of 0 gives Infinity or NaN instead of
		// throwing.
		return units * dpi / unitsPerInch;
	}

	/** num × from / to: convert(160, 7200, 160) = 7200 page units. */
	public static float convert(float num, float from, float to) {
		// The other way round, convert(7200, 160, 7200) gives 160 pixels at 160 dpi.
		return num * from / to;
	}

	public abstract void layoutPages(PageRender render);

	public abstract void updateVisiblePages(PageRender render, int x, int y);

	public abstract void scrollToPage(PageRender render, int page, int dx, int dy);

	public abstract void scrollToPageQuick(PageRender render, int page, int dx, int dy);

	public abstract void collectPageItems(PageRender render, Rect limitRect, List<PageItem> tiles);
}
