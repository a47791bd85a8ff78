// Stand-in for FBReader's table of contents tree (the EPUB engine, not in the tree). get(i) counts
// the entries below this node depth first, as the contents list shows them.
package org.geometerplus.fbreader.bookmodel;

import java.util.ArrayList;
import java.util.List;

public class TOCTree {
	public static class Reference {
		public final int paragraph;

		public Reference(int paragraph) {
			this.paragraph = paragraph;
		}
	}

	public final String text;
	public final int level;
	private final Reference reference;
	public final List<TOCTree> children = new ArrayList<TOCTree>();

	public TOCTree(String text, int level, Reference reference) {
		this.text = text;
		this.level = level;
		this.reference = reference;
	}

	public Reference getReference() {
		return reference;
	}

	/** All entries below this node, depth first. */
	public List<TOCTree> flatten() {
		List<TOCTree> list = new ArrayList<TOCTree>();
		for (TOCTree child : children) {
			list.add(child);
			list.addAll(child.flatten());
		}
		return list;
	}

	public TOCTree get(int index) {
		List<TOCTree> all = flatten();
		return index >= 0 && index < all.size() ? all.get(index) : null;
	}
}
