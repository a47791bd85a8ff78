// Stand-in for FBReader's search result popup (the EPUB engine, not in the tree): remembers the
// paragraphs found and which one is shown.
package org.geometerplus.android.fbreader;

import java.util.List;

public class TextSearchPopup {
	public List<Integer> searchResult;
	public int current;
	public boolean shown;

	public void show() {
		shown = true;
	}

	/** The paragraph of the current hit, or -1. */
	public int getTextPosition() {
		return searchResult != null && current < searchResult.size() ? searchResult.get(current) : -1;
	}
}
