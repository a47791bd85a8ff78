/*
 * Holds one page's geometry as an integer frame rectangle plus content-space slot bounds, with
 * helpers that read back the origin and size and hit-test a point against the slot.
 */
package com.drarorel.android.cajreader.pageview;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Where one page sits: frame is the page's drawn area inside its slot, view* the slot in content
 * pixels. scale is the page's zoom and renderDpi that zoom times the device DPI.
 */
public class PageRect {
	public Rect frame = new Rect();
	public int viewLeft;
	public int viewTop;
	public int viewRight;
	public int viewBottom;
	public float scale;
	public float renderDpi;

	/**
	 * Each coordinate is cast to int, which truncates toward zero: 10.9 becomes 10 and -0.5
	 * becomes 0.
	 */
	public void setFrame(float left, float top, float right, float bottom) {
		frame.set((int) left, (int) top, (int) right, (int) bottom);
	}

	public Point getOrigin() {
		return new Point(frame.left, frame.top);
	}

	public Point getSize() {
		return new Point(frame.width(), frame.height());
	}

	public int frameWidth() {
		return frame.width();
	}

	public int frameHeight() {
		return frame.height();
	}

	/** Content-space x of the page's left edge. */
	public int getX() {
		return viewLeft;
	}

	/** Content-space y of the page's top edge. */
	public int getY() {
		return viewTop;
	}

	/**
	 * Half-open test over the slot rather than the frame. With viewLeft 0 and viewRight 100, x 99
	 * hits and x 100 misses, so two adjacent slots never both claim a point.
	 */
	public boolean contains(int x, int y) {
		return x >= viewLeft && x < viewRight && y >= viewTop && y < viewBottom;
	}
}
