/*
 * Plain value built by TextSearchActivity.parse; the picked hit's page, x and y go back to the
 * caller.
 */
package com.drarorel.android.cajreader;

/**
 * One hit of a full-text search: page, position in page units and the line, the hit marked
 * with &lt;H&gt;...&lt;/H&gt;.
 */
public class SearchResult {
	public int page;
	public int x;
	public int y;
	public String text;
}
