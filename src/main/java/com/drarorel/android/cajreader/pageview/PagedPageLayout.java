/*
 * Lays out a document one screen at a time: a single page centred in the viewport, or in
 * double-page mode two pages side by side. layoutPages picks the scale, writes each page's
 * rectangle into render.pageRects and sets contentSize. updateVisiblePages derives mTopPage and
 * mLastPage from render.mCurPage, and collectPageItems turns those pages into PageItem tiles, so
 * it relies on both having run for the current state. scrollToPage and scrollToPageQuick change
 * mCurPage and reset the content offset to the origin.
 */
package com.drarorel.android.cajreader.pageview;

import android.graphics.Point;
import android.graphics.Rect;

import com.drarorel.android.cajreader.PageLayout;
import com.drarorel.android.cajreader.PageRender;

import java.util.List;

public class PagedPageLayout extends PageLayout {

	public PagedPageLayout() {
		super();
	}

	@Override
	public void layoutPages(PageRender render) {
		if (render.mPageCount == 0) {
			return;
		}
		int i;
		Rect bounds = render.getBounds();

		if (render.isDoublePage()) {
			float pageScale = 1;
			float toph, topw, left, top;
			PageSize tsize;
			PageRect trect;
			// FITWIDTH fits one maximum-size page into half the viewport width and the full
			// height, taking the smaller ratio. Example: viewport 1000x800, margins 10 horizontal
			// and 20 vertical, maximum page 400x600 pixels at device DPI: height ratio
			// (800-40)/600 ≈ 1.27, width ratio (500-20)/400 = 1.2, so the scale is 1.2. Modes
			// other than the two fit modes leave the render's scale unchanged.
			if (render.ScaleMode == PageRender.FitMode.FITWIDTH) {
				float heightScale = (bounds.height() - 2 * render.PageMarge.vertical)
					/ toPixels(render.mMaxPageHeight, render.deviceDPI, 7200);
				float widthScale = (bounds.width() / 2 - 2 * render.PageMarge.horizontal)
					/ toPixels(render.mMaxPageWidth, render.deviceDPI, 7200);
				pageScale = Math.min(heightScale, widthScale);
				render.setScale(pageScale);
			} else if (render.ScaleMode == PageRender.FitMode.FITWIDTH2) {
				float heightScale = (bounds.height() * 2 - 2 * render.PageMarge.vertical)
					/ toPixels(render.mMaxPageHeight, render.deviceDPI, 7200);
				float widthScale = (bounds.width() - 2 * render.PageMarge.horizontal)
					/ toPixels(render.mMaxPageWidth, render.deviceDPI, 7200);
				pageScale = Math.min(heightScale, widthScale);
				render.setScale(pageScale);
			}

			topw = toPixels(render.mMaxPageWidth, render.getScaleF(),
					7200);
			toph = (int) toPixels(render.mMaxPageHeight, render.getScaleF(),
					7200);
			// Content spans two page slots; when that is narrower than the viewport less its
			// margins it is widened to the full viewport, otherwise margins are added on both
			// sides. The height follows the same rule.
			this.contentSize.height = (int) toph;
			this.contentSize.width = (int) (topw * 2);
			float tp1, tp2;
			if (this.contentSize.width < bounds.width() - 2 * render.PageMarge.horizontal)
				this.contentSize.width = bounds.width();
			else
				this.contentSize.width += 2 * render.PageMarge.horizontal;
			if (this.contentSize.height < bounds.height() - 2 * render.PageMarge.vertical)
				this.contentSize.height = bounds.height();
			else
				this.contentSize.height += 2 * render.PageMarge.vertical;
			// Pages go in pairs: the even index on the left, centred in its slot, and the odd
			// index starting at x = topw, centred only vertically. The loop stops before an
			// unpaired last page, e.g. with 5 pages it places 0-1 and 2-3 and leaves i at 4.
			for (i = 0; i < render.mPageCount - 1; i += 2) {
				tsize = render.pageSizes.get(i);
				tp1 = toPixels(tsize.width, render.getScaleF(),
						7200);
				tp2 = toPixels(tsize.height, render.getScaleF(),
						7200);
				left = (topw - tp1) / 2;
				top = (toph - tp2) / 2;
				trect = render.pageRects.get(i);
				trect.setFrame(left, top, left + tp1, top + tp2);
				trect.viewTop = 0;
				trect.viewBottom = (int) toph;

				tsize = render.pageSizes.get(i + 1);
				tp1 = toPixels(tsize.width, render.getScaleF(),
						7200);
				tp2 = toPixels(tsize.height, render.getScaleF(),
						7200);
				top = (toph - tp2) / 2;

				trect = render.pageRects.get(i + 1);
				trect.setFrame(topw, top, topw + tp1, top + tp2);
				trect.viewTop = 0;
				trect.viewBottom = (int) toph;
			}
			// An odd page count leaves one page, which takes the left slot alone.
			if (i < render.mPageCount) {
				tsize = render.pageSizes.get(i);
				tp1 = toPixels(tsize.width, render.getScaleF(),
						7200);
				tp2 = toPixels(tsize.height, render.getScaleF(),
						7200);
				left = (topw - tp1) / 2;
				top = (toph - tp2) / 2;

				trect = render.pageRects.get(i);
				trect.setFrame(left, top, left + tp1, top + tp2);
				trect.viewTop = 0;
				trect.viewBottom = (int) toph;
			}
		} else {
			float pageScale = 1;
			float pageViewWidth, pageViewHeight;
			PageSize tsize;
			PageRect trect;
			// Single-page mode fits the mRMSPageWidth by mRMSPageHeight box instead of the maximum
			// page; the fit modes take the smaller of the height and width ratios, and any other
			// mode keeps render.mScale.
			if (render.ScaleMode == PageRender.FitMode.FITWIDTH) {
				float heightScale = (bounds.height() - 2 * render.PageMarge.vertical)
					/ toPixels(render.mRMSPageHeight, render.deviceDPI, 7200);
				float widthScale = (bounds.width() - 2 * render.PageMarge.horizontal)
					/ toPixels(render.mRMSPageWidth, render.deviceDPI, 7200);
				pageScale = Math.min(heightScale, widthScale);
			} else if (render.ScaleMode == PageRender.FitMode.FITWIDTH2) {
				float heightScale = (bounds.height() * 2 - 2 * render.PageMarge.vertical)
					/ toPixels(render.mRMSPageHeight, render.deviceDPI, 7200);
				float widthScale = (bounds.width() * 2 - 2 * render.PageMarge.horizontal)
					/ toPixels(render.mRMSPageWidth, render.deviceDPI, 7200);
				pageScale = Math.min(heightScale, widthScale);
			} else {
				pageScale = render.mScale;
			}
			render.setScale(pageScale);
			render.getScale();

			/** 当前实际缩放比例 */
			float scalef = render.getScaleF();
			/** 页面统一缩放后的宽度 */
			/** 页面统一缩放后的高度 */
			pageViewHeight = (int) toPixels(render.mRMSPageHeight,
					scalef, 7200);
			pageViewWidth = (int) toPixels(render.mRMSPageWidth,
					scalef, 7200);
			this.contentSize.width = (int) pageViewWidth;
			this.contentSize.height = (int) pageViewHeight;
			if (this.contentSize.width < bounds.width() - 2 * render.PageMarge.horizontal)
				this.contentSize.width = bounds.width();
			else
				this.contentSize.width += 2 * render.PageMarge.horizontal;
			if (this.contentSize.height < bounds.height() - 2 * render.PageMarge.vertical)
				this.contentSize.height = bounds.height();
			else
				this.contentSize.height += 2 * render.PageMarge.vertical;
			// Each page is scaled to the largest size that fits inside the uniform box while
			// keeping its aspect ratio, and its DPI is that factor times the device DPI. Example:
			// box 600x800, page 300x500 pixels at device DPI: ratios 800/500 = 1.6 and 600/300 =
			// 2, so scale 1.6 and size 480x800.
			for (i = 0; i < render.mPageCount; i++) {
				tsize = render.pageSizes.get(i);
				float width_scale = pageViewHeight
					/ toPixels(tsize.height, render.deviceDPI,
							7200);
				float scale = Math.min(width_scale, pageViewWidth
					/ toPixels(tsize.width, render.deviceDPI, 7200));
				float dpi = scale * render.deviceDPI;
				float width;
				float height;

				width = toPixels(tsize.width, dpi, 7200);
				height = toPixels(tsize.height, dpi, 7200);

				float top = (this.contentSize.height - height) / 2;
				float left = (this.contentSize.width - width) / 2;

				trect = render.pageRects.get(i);
				trect.setFrame(0, 0, width, height);
				trect.viewTop = (int) top;
				trect.viewBottom = (int) (top + height);
				trect.viewLeft = (int) left;
				trect.viewRight = (int) (left + width);
				trect.scale = scale;
				trect.renderDpi = dpi;
			}
		}
	}

	@Override
	public void updateVisiblePages(PageRender render, int x, int y) {
		if (render.mPageCount == 0) {
			return;
		}
		// Only mCurPage is shown. Double-page mode adds the next page when mPageCount is at least
		// mCurPage + 1.
		render.mTopPage = render.mCurPage;
		render.mLastPage = render.mCurPage;
		if (render.isDoublePage()) {
			// Example: with 5 pages, current page 3 shows pages 3 and 4, while current page 5
			// shows only page 5.
			if (render.mPageCount >= render.mLastPage + 1) {
				render.mLastPage++;
			}
		}
	}

	@Override
	public void scrollToPage(PageRender render, int page, int dx, int dy) {
		int x, y;
		if (render.mPageCount == 0) {
			return;
		}
		if (page < 1 || page > render.mPageCount) {
			return;
		}
		// Page numbers are 1-based here; dx and dy are not used by this layout.
		render.mCurPage = page;
		if (render.isDoublePage()) {
			// 双页模式下当前页总是奇数页（左侧页）
			if ((page & 1) == 0) {
				render.mCurPage = page - 1;
			}
		}

		// The scroll position is read before the offset is reset so the code can tell whether the
		// view was already at the origin; only in that case does it call layoutTiledView directly.
		x = render.myview.getScrollX();
		y = render.myview.getScrollY();
		render.setContentOffset(0, 0);
		if (x == 0 && y == 0) {
			render.myview.layoutTiledView();
		}
	}

	@Override
	public void collectPageItems(PageRender render, Rect limitRect,
			List<PageItem> tiles) {
		if (render.mPageCount == 0) {
			return;
		}
		float width = toPixels(render.mMaxPageWidth, render.getScaleF(),
				7200);
		float height = toPixels(render.mMaxPageHeight, render.getScaleF(),
				7200);

		PageItem tile;
		PageRect trect;
		if (render.isDoublePage()) {
			Point tpt = new Point(0, 0);
			// Both branches give the same left edge, (content width - 2 x page width) / 2; they
			// differ only in the right edge, which spans one slot for a single page and two for a
			// spread.
			if (render.mLastPage == render.mTopPage) {
				displayRect.left = (int) ((contentSize.width - 2 * width) / 2);
			} else {
				width *= 2;
				displayRect.left = (int) ((contentSize.width - width) / 2);
			}
			displayRect.top = (int) ((contentSize.height - height) / 2);
			displayRect.right = (int) (displayRect.left + width);
			displayRect.bottom = (int) (displayRect.top + height);

			// pageRects is 0-based while page numbers are 1-based. The offset point is (0, 0), so
			// frameOrigin is the page rect's own origin, and the draw rect is one pixel wider than
			// the frame.
			trect = render.pageRects.get(render.mTopPage - 1);
			tile = new PageItem();
			tile.type = 1;
			tile.page = render.mTopPage;

			tile.frameOrigin.y = trect.getOrigin().y - tpt.y;
			tile.frameOrigin.x = trect.getOrigin().x - tpt.x;

			tile.drawRect.set(0, 0, trect.frameWidth() + 1, trect.frameHeight());
			// The left tile is added here with render.mScale; when a right page exists, that
			// second tile gets the page rect's scale and is added at the end of the method.
			tile.scale = render.mScale;
			tiles.add(tile);

			if (render.mTopPage >= render.mLastPage) {
				return;
			} else {
				trect = render.pageRects.get(render.mLastPage - 1);
				tile = new PageItem();
				tile.type = 1;
				tile.page = render.mLastPage;

				tile.frameOrigin.y = trect.getOrigin().y - tpt.y;
				tile.frameOrigin.x = trect.getOrigin().x - tpt.x;
				tile.drawRect.set(trect.viewLeft, 0, trect.viewLeft + trect.frameWidth() + 1, trect
					.frameHeight());
			}
		} else {
			if (render.mCurPage < 0 || render.mCurPage > render.mPageCount) {
				return;
			}
			// In single-page mode the tile's origin and size come from the centred view rectangle
			// set by layoutPages, and the draw rect covers the whole frame.
			trect = render.pageRects.get(render.mCurPage - 1);
			tile = new PageItem();
			tile.type = 1;
			tile.page = render.mCurPage;
			tile.origin.y = trect.viewTop;
			tile.origin.x = trect.viewLeft;
			tile.frameOrigin.y = trect.frame.top;
			tile.frameOrigin.x = trect.frame.left;
			tile.drawRect.set(0, 0, trect.frameWidth(), trect.frameHeight());
			tile.width = trect.viewRight - trect.viewLeft;
			tile.height = trect.viewBottom - trect.viewTop;
		}
		tile.scale = trect.scale;
		tiles.add(tile);
	}

	/**
	 * Behaves exactly like scrollToPage in this layout: it validates the page, maps an even page
	 * to its spread's odd left page in double-page mode, and resets the offset.
	 */
	@Override
	public void scrollToPageQuick(PageRender render, int page, int dx, int dy) {
		int x, y;
		if (render.mPageCount == 0) {
			return;
		}
		if (page < 1 || page > render.mPageCount) {
			return;
		}
		render.mCurPage = page;
		if (render.isDoublePage()) {
			// 双页模式下当前页总是奇数页（左侧页）
			if ((page & 1) == 0) {
				render.mCurPage = page - 1;
			}
		}

		x = render.myview.getScrollX();
		y = render.myview.getScrollY();
		render.setContentOffset(0, 0);
		if (x == 0 && y == 0) {
			render.myview.layoutTiledView();
		}
	}
}
