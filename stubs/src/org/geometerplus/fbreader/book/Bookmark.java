// Stand-in for FBReader's Bookmark (the EPUB engine, not in the tree): a marked paragraph.
package org.geometerplus.fbreader.book;

public class Bookmark {
	public final int paragraph;
	public final String text;

	public Bookmark(int paragraph, String text) {
		this.paragraph = paragraph;
		this.text = text;
	}
}
