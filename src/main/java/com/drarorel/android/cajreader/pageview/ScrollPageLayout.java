/*
 * Lays out all pages in one vertical column for continuous scrolling, each scaled to the same
 * width and preceded by the vertical margin. layoutPages fills render.pageRects and contentSize;
 * updateVisiblePages uses those rectangles and a vertical scroll offset to set mTopPage, mLastPage
 * and mCurPage; collectPageItems then emits one tile per page in that range. The two scroll
 * methods build a target viewport rectangle from a page's rectangle and hand it to the render.
 */
package com.drarorel.android.cajreader.pageview;

import android.graphics.Point;
import android.graphics.Rect;

import com.drarorel.android.cajreader.PageLayout;
import com.drarorel.android.cajreader.PageRender;

import java.util.List;

public class ScrollPageLayout extends PageLayout {

	public ScrollPageLayout() {
		super();
	}

	@Override
	public void layoutPages(PageRender render) {
		if (render.mPageCount == 0) {
			return;
		}
		Rect bounds = render.getBounds();
		float pageScale = 1;
		int i;
		PageSize tsize;
		PageRect trect;
		float width;
		float height;
		// FITWIDTH makes the uniform page width fill the viewport width less margins, FITWIDTH2
		// fits twice the viewport width, and any other mode keeps render.mScale.
		if (render.ScaleMode == PageRender.FitMode.FITWIDTH) {
			pageScale = (bounds.width() - 2 * render.PageMarge.horizontal)
				/ toPixels(render.mRMSPageWidth, render.deviceDPI, 7200);
		} else if (render.ScaleMode == PageRender.FitMode.FITWIDTH2) {
			pageScale = (bounds.width() * 2 - 2 * render.PageMarge.horizontal)
				/ toPixels(render.mRMSPageWidth, render.deviceDPI, 7200);
		} else {
			pageScale = render.mScale;
		}
		render.setScale(pageScale);
		render.getScale();

		/** 当前实际缩放比例 */
		float scalef = render.getScaleF();
		/** 页面统一缩放后的宽度 */
		float pageViewWidth;
		pageViewWidth = toPixels(render.mRMSPageWidth,
				scalef, 7200);
		this.contentSize.width = (int) pageViewWidth;
		this.contentSize.height = 0;
		if (this.contentSize.width < bounds.width() - 2 * render.PageMarge.horizontal)
			this.contentSize.width = bounds.width();
		else
			this.contentSize.width += 2 * render.PageMarge.horizontal;
		// Each page gets its own scale so its width equals pageViewWidth and its height keeps its
		// aspect ratio. Example: margin 10 and heights 500 and 600 place page 1 at 10-510 and page
		// 2 at 520-1120, and with the trailing margin the content is 1130 high.
		for (i = 0; i < render.mPageCount; i++) {
			tsize = render.pageSizes.get(i);
			float scale = pageViewWidth
				/ toPixels(tsize.width, render.deviceDPI, 7200);
			float dpi = scale * render.deviceDPI;
			// 本页在缩放后的实际大小
			width = toPixels(tsize.width, dpi, 7200);
			height = toPixels(tsize.height, dpi, 7200);

			trect = render.pageRects.get(i);
			trect.viewLeft = (int) ((this.contentSize.width - width) / 2);
			trect.viewRight = (int) ((this.contentSize.width - width) / 2 + width);
			this.contentSize.height += render.PageMarge.vertical;
			trect.viewTop = this.contentSize.height;
			this.contentSize.height += height;
			trect.viewBottom = this.contentSize.height;
			trect.setFrame(0, 0, width, height);
			trect.scale = scale;
			trect.renderDpi = dpi;
		}

		this.contentSize.height += render.PageMarge.vertical;
		// 内容不足一屏高时，所有页面垂直居中
		if (this.contentSize.height < bounds.height()) {
			// Example: viewport height 1500 and content 1130 shift every page down by 185, and the
			// content height becomes 1500.
			int toff = (bounds.height() - this.contentSize.height) / 2;
			for (i = 0; i < render.mPageCount; i++) {
				trect = render.pageRects.get(i);
				trect.viewTop += toff;
				trect.viewBottom += toff;
			}
			this.contentSize.height = bounds.height();
		}
	}

	@Override
	public void updateVisiblePages(PageRender render, int y, int x) {
		if (render.mPageCount == 0) {
			return;
		}
		// The first argument is the vertical scroll offset. It is clamped so the viewport ends at
		// the content bottom; layoutPages makes the content at least one viewport high, so the
		// clamped offset is not negative.
		Rect bounds = render.getBounds();
		if (y + bounds.height() > this.contentSize.height) {
			y = this.contentSize.height - bounds.height();
		}
		int bottom = y + bounds.height();
		int i;
		PageRect trect = null;
		render.mTopPage = 0;
		// Walks pages from the first until one starts below the viewport bottom, leaving mLastPage
		// as the 1-based number of the last page walked. Example: viewport 800 high, y = 515 in
		// the gap: page 1 (10-510) does not match, while page 2 (520-1120) starts below y and ends
		// within 800 of it, so it becomes the top page.
		for (i = 0; i < render.mPageCount;) {
			trect = render.pageRects.get(i);
			if (trect.viewTop > bottom) {
				break;
			}
			i++;
			render.mLastPage = i;
			// 第一个包含视口顶部、或位于其下方且底部距视口顶部不足一屏高的页面作为顶部页面
			if (render.mTopPage == 0
				&& (y >= trect.viewTop && y <= trect.viewBottom || y < trect.viewTop
					&& (trect.viewBottom - y) < bounds.height())) {
				render.mTopPage = i;
			}
			if (bottom < trect.viewTop) {
				break;
			}

		}
		// 如果顶部页面没有在循环中获得
		if (render.mTopPage == 0) {
			// Falls back to the last page walked, or to page 1 when none was walked.
			if (i < 1) {
				render.mTopPage = 1;
			} else {
				render.mTopPage = i;
			}
		}
		render.mCurPage = render.mTopPage;
		if (render.mLastPage >= 1 && render.mLastPage <= render.mPageCount) {
			trect = render.pageRects.get(render.mLastPage - 1);
		}
		if (trect != null) {
			// 如果视口底部超过最后可见页的底部，再多显示一页
			if (y + bounds.height() > trect.viewBottom) {
				if (render.mLastPage + 1 <= render.mPageCount)
					render.mLastPage++;
			}
		}
		if (render.mTopPage >= 1 && render.mTopPage <= render.mPageCount) {
			trect = render.pageRects.get(render.mTopPage - 1);
		}
		if (trect != null) {
			// 顶部页面已越过视口顶部，且下一页的顶部进入上半屏，则当前页切换为下一页
			if ((trect.viewTop - y) <= 0 && (render.mTopPage + 1 <= render.mPageCount)) {
				// pageRects.get(mTopPage) is the next page, because mTopPage is 1-based.
				if ((render.pageRects.get(render.mTopPage).viewTop - y) < bounds
					.height() / 2) {
					render.mCurPage = render.mTopPage + 1;
				}
			}
		}
	}

	@Override
	public void scrollToPage(PageRender render, int page, int dx, int dy) {
		if (render.mPageCount == 0) {
			return;
		}
		if (page < 1 || page > render.mPageCount) {
			return;
		}
		Rect bounds = render.getBounds();
		PageRect trect = render.pageRects.get(page - 1);

		int x = 0, y = 0;
		if (dx == -1 && dy == -1) {
			// 以页面的左上角为基准点
			y = trect.viewTop;
		} else {
			Point p = trect.getOrigin();
			Point pt = trect.getSize();
			// The offsets are added and clamped: the left edge keeps the viewport inside the
			// page's right edge and not below 0, y is not above the page top, and x only moves
			// when dx is non-zero.
			int left = p.x + dx;
			y = trect.viewTop + dy;
			int width = bounds.width();
			if (left + width > p.x + pt.x)
				left = p.x + pt.x - width;
			if (left < 0)
				left = 0;
			if (y < trect.viewTop)
				y = trect.viewTop;
			if (dx != 0) {
				x = left;
			}
		}

		Point p = render.contentOffset();
		int ox = p.x;
		int oy = p.y;
		// No scroll is requested when the target already equals the current content offset.
		if (x == ox && y == oy) {
			return;
		}
		Rect scrollRect = new Rect(x, y, x + bounds.width(), y + bounds.height());
		render.scrollRectToVisible(scrollRect);
	}

	@Override
	public void collectPageItems(PageRender render, Rect limitRect,
			List<PageItem> tiles) {
		if (render.mPageCount == 0) {
			return;
		}
		int i;
		// Converts the 1-based range mTopPage..mLastPage to list indices, so updateVisiblePages
		// must have set both first.
		for (i = render.mTopPage - 1; i < render.mLastPage; i++) {
			PageRect trect = render.pageRects.get(i);

			PageItem tile = new PageItem();
			tile.type = 1;
			tile.page = i + 1;
			tile.origin.y = trect.viewTop;
			tile.origin.x = trect.viewLeft;
			tile.frameOrigin.y = trect.getOrigin().y;
			tile.frameOrigin.x = trect.getOrigin().x;
			tile.drawRect.set(0, 0, trect.frameWidth(), trect.frameHeight());
			tile.width = trect.viewRight - trect.viewLeft;
			tile.height = trect.viewBottom - trect.viewTop;
			tile.scale = trect.scale;
			tiles.add(tile);
		}
	}

	/**
	 * Builds the same target rectangle as scrollToPage and differs only in calling
	 * scrollRectToVisibleQuick at the end.
	 */
	@Override
	public void scrollToPageQuick(PageRender render, int page, int dx, int dy) {
		if (render.mPageCount == 0) {
			return;
		}
		if (page < 1 || page > render.mPageCount) {
			return;
		}
		Rect bounds = render.getBounds();
		PageRect trect = render.pageRects.get(page - 1);

		int x = 0, y = 0;
		if (dx == -1 && dy == -1) {
			// 以页面的左上角为基准点
			y = trect.viewTop;
		} else {
			Point p = trect.getOrigin();
			Point pt = trect.getSize();
			int left = p.x + dx;
			y = trect.viewTop + dy;
			int width = bounds.width();
			if (left + width > p.x + pt.x)
				left = p.x + pt.x - width;
			if (left < 0)
				left = 0;
			if (y < trect.viewTop)
				y = trect.viewTop;
			if (dx != 0) {
				x = left;
			}
		}

		Point p = render.contentOffset();
		int ox = p.x, oy = p.y;
		if (x == ox && y == oy) {
			return;
		}
		Rect scrollRect = new Rect(x, y, x + bounds.width(), y + bounds.height());
		render.scrollRectToVisibleQuick(scrollRect);
	}
}
