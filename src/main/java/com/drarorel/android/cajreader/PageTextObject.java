/*
 * Holds the text layout of one page as a list of lines. Calls with null offsets and null text add
 * empty lines with their sizes. A later call with the whole page text splits that text and its
 * char offsets across those lines in order. hitTest finds a line by a point.
 */
package com.drarorel.android.cajreader;

import java.util.ArrayList;

public class PageTextObject {

	public int page;
	public ArrayList<LineLayout> Lines;
	
	public PageTextObject(int page) {
		this.page = page;
		Lines = new ArrayList<LineLayout>();
	}

	public void AddLine(int linetop, int lineheight, int charcount,
			int[] charoffsets, int linewidth, String linetext) {
		if (charoffsets == null && linetext == null) {
			LineLayout line = new LineLayout(charcount, lineheight, linetop, charoffsets, linewidth, linetext);
			this.Lines.add(line);
		} else {
			// Distribute the page text and char offsets over the lines added before.
			char content[] = new char[linetext.length()];
			linetext.getChars(0, linetext.length(), content, 0);
			int offset = 0;
			for (int i = 0; i < Lines.size(); i++) {
				LineLayout line = this.Lines.get(i);
				line.text = new String(content, offset, line.charCount);
				System.arraycopy(charoffsets, offset, line.charOffsets, 0, line.charCount);
				offset += line.charCount;
			}
		}
	}

	/**
	 * Returns the first line, in insertion order, whose contains2 accepts the point, or null if
	 * none does.
	 */
	public LineLayout hitTest(int x, int y) {
		for (int i = 0; i < this.Lines.size(); i++) {
			if (this.Lines.get(i).contains2(x, y))
				return this.Lines.get(i);
		}
		return null;
	}
}
