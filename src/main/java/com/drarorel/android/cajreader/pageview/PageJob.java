/*
 * Plain mutable record with no logic, so whoever creates or caches a job sets every field; pixmap
 * and cacheKey stay null until assigned.
 */
package com.drarorel.android.cajreader.pageview;

import com.drarorel.android.cajreader.PixmapObject;

/**
 * A page image to render (queued by PageRender) or rendered (held by ThumbnailCache).
 */
public class PageJob {
	public int page;
	public float scale;
	public int priority;
	public boolean autoMode;
	public PixmapObject pixmap;
	/** 1 while the image is still loading from the disk cache. */
	public int state;
	public String cacheKey;
}
