/*
 * Flat row data for CatalogAdapter, which shows the title, level and page.
 */
package com.drarorel.android.cajreader.pageview;

/**
 * One flattened catalog entry; level is its depth in the tree.
 */
public class CatalogItem {
	public int level;
	public int page;
	public int x;
	public int y;
	public String title;
}
