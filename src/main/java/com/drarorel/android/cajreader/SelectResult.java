/*
 * Plain holder for a text selection; rects starts as an empty list, not null.
 */
package com.drarorel.android.cajreader;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Text selected on a page: its characters, and one rect per line in page units.
 */
public class SelectResult {
	public int count;
	public String text;
	public ArrayList<Rect> rects = new ArrayList<Rect>();
}
