/*
 * Callback interface; TextSearchActivity returns false once its screen is finishing.
 */
package com.drarorel.android.cajreader;

/**
 * Progress of CAJObject.FindAll: called after each page; returning false stops the search.
 */
public interface TextFindListener {
	boolean onPageSearched(int page, int pageCount, int found);
}
