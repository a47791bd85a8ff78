/*
 * Models a highlight as a list of page rectangles inherited from NoteObject. It draws them scaled
 * by s and shifted by the scroll offset, with a drag anchor above the top-left of the first
 * rectangle and another below the bottom-right of the last. hitTestHandle tests a touch against
 * square zones just outside those two corners, and getStartPoint/getEndPoint return the same
 * corners unscaled. Every method reads rects.get(0), so at least one rectangle must be present
 * before any call.
 */
package com.drarorel.android.cajreader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.drarorel.android.cajreader.note.NoteObject;

/**
 * 高亮，首尾带拖动锚点
 *
 */
public class HighlightObject extends NoteObject {
	private int handle;
	
	
	public HighlightObject() {
		// Passes note type 11 and an opaque blue fill colour to NoteObject.
		super(11, Color.argb(255, 0, 179, 255));
	}
	
	
	/**
	 * Returns 0 for the start anchor zone, 1 for the end zone and -1 for a miss; x and y must be
	 * in the same scaled coordinates that PointtoDP produces, without scroll. Example: with the
	 * first rectangle scaled to left 100, top 50 and a hit-test width of 20, the start zone spans
	 * x 80–100 and y 30–50, with the right and bottom edges excluded by Rect.contains.
	 */
	public int hitTestHandle(int x, int y, float s) {
		Rect start = PointtoDP(rects.get(0), s);
		Rect r = new Rect();
		r.top = start.top - ReaderConfig.textSelectAnchorHitTestWidth;
		r.bottom = start.top;
		r.left = start.left - ReaderConfig.textSelectAnchorHitTestWidth;
		r.right = start.left;
		if (r.contains(x, y))
			return 0;
		
		// A single rectangle serves as both start and end, so both anchors sit on its opposite
		// corners.
		Rect end = start;
		if (rects.size() > 1)
			end = PointtoDP(rects.get(rects.size() - 1), s);
		r.bottom = end.bottom + ReaderConfig.textSelectAnchorHitTestWidth;
		r.top = end.bottom;
		r.right = end.right + ReaderConfig.textSelectAnchorHitTestWidth;
		r.left = end.right;
		if (r.contains(x, y))
			return 1;
		
		return -1;
	}

	public Point getStartPoint() {
		return new Point(rects.get(0).left, rects.get(0).top);
	}
	
	public void setHandle(int h) {
		handle = h;
	}

	public Point getEndPoint() {
		return new Point(rects.get(rects.size() - 1).right, rects.get(rects.size() - 1).bottom);
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Point scroll, float s) {
		super.draw(canvas, paint, scroll, s);
		
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		
		// MULTIPLY blends the fill with what is already drawn, so the page underneath stays
		// visible; resetting to null afterwards keeps the anchors and later drawing in normal
		// mode.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		for (int i = 0; i < rects.size(); i++) {
			Rect r = PointtoDP(rects.get(i), s);
			r.offset(scroll.x, scroll.y);
			canvas.drawRect(r, paint);
		}
		paint.setXfermode(null);
		
		Rect start = PointtoDP(rects.get(0), s);
		start.offset(scroll.x, scroll.y);
		
		paint.setColor(Color.argb(255, 0, 128, 255));
		// Each anchor is a filled circle of radius-2 inside a 1-px ring of radius, centred one
		// radius outside the rectangle's corner, with a 2-px line along the text edge shifted 3 px
		// outward.
		int radius = ReaderConfig.textSelectAnchorWidth / 2;
		canvas.drawCircle(start.left - 3, start.top - radius, radius - 2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawCircle(start.left - 3, start.top - radius, radius, paint);
		paint.setStrokeWidth(2);
		canvas.drawLine(start.left - 3, start.top, start.left - 3, start.bottom, paint);
		
		// The end anchor mirrors the start: below the bottom edge and right of the right edge of
		// the last rectangle.
		Rect end = start;
		if (rects.size() > 1) {
			end = PointtoDP(rects.get(rects.size() - 1), s);
			end.offset(scroll.x, scroll.y);
		}
		
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(end.right + 3, end.bottom + radius, radius - 2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawCircle(end.right + 3, end.bottom + radius, radius, paint);
		paint.setStrokeWidth(2);
		canvas.drawLine(end.right + 3, end.top, end.right + 3, end.bottom, paint);
	}
	
}
