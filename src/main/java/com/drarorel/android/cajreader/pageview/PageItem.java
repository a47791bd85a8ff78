/*
 * Plain data with no behaviour: every field is public and mutable, and the three object fields
 * start as empty instances rather than null.
 */
package com.drarorel.android.cajreader.pageview;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One page tile handed from the layout to a TiledView: origin is the tile's place in the content,
 * frameOrigin the page's place inside the tile.
 */
public class PageItem {
	public int type;
	public int page;
	public Point origin = new Point();
	public Point frameOrigin = new Point();
	public Rect drawRect = new Rect();
	public int width;
	public int height;
	public float scale;
}
