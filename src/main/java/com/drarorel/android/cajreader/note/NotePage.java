/*
 * Groups notes by page, so drawing and hit testing look only at that page's notes; draw paints
 * them in list order, with later ones on top.
 */
package com.drarorel.android.cajreader.note;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of one page, in the order they were added.
 */
public class NotePage {
	public int page;
	private final List<NoteObject> notes = new ArrayList<NoteObject>();

	public NotePage(int page) {
		this.page = page;
	}

	public void add(NoteObject note) {
		notes.add(note);
	}

	public void remove(NoteObject note) {
		notes.remove(note);
	}

	public void draw(Canvas canvas, Paint paint, Point scroll, float s) {
		for (NoteObject note : notes) {
			note.draw(canvas, paint, scroll, s);
		}
	}

	/**
	 * p is in page units, as for NoteObject.hitTest.
	 */
	public NoteObject hitTest(Point p) {
		return hitTest(p.x, p.y);
	}

	/** The newest note under the page-unit point, or null. */
	public NoteObject hitTest(int x, int y) {
		// Searching from the end matches the draw order: the note painted on top is the one found.
		for (int i = notes.size() - 1; i >= 0; i--) {
			if (notes.get(i).hitTest(x, y)) {
				return notes.get(i);
			}
		}
		return null;
	}
}
