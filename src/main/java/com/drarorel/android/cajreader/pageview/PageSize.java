/*
 * Plain mutable size. The two-argument constructor fills both pairs, so width equals horizontal
 * and height equals vertical until one of them is changed.
 */
package com.drarorel.android.cajreader.pageview;

/**
 * A size in page units (7200 per inch) or pixels. As a margin, horizontal and vertical hold the
 * gap on each side.
 */
public class PageSize {
	public int width;
	public int height;
	public int horizontal;
	public int vertical;

	public PageSize() {
	}

	public PageSize(int horizontal, int vertical) {
		this.width = this.horizontal = horizontal;
		this.height = this.vertical = vertical;
	}
}
