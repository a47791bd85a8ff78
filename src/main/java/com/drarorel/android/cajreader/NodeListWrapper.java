/*
 * Filters a DOM NodeList down to its element nodes, so parsers can cast each item to Element
 * without checks.
 */
package com.drarorel.android.cajreader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The element nodes of a NodeList, skipping text and comments; item past the end is null.
 */
public class NodeListWrapper {
	private final List<Node> elements = new ArrayList<Node>();

	/**
	 * A null list gives an empty wrapper. Indexes count elements only, so item(1) is the second
	 * element even when text lies between.
	 */
	public NodeListWrapper(NodeList list) {
		for (int i = 0; list != null && i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elements.add(list.item(i));
			}
		}
	}

	public Node item(int index) {
		return index >= 0 && index < elements.size() ? elements.get(index) : null;
	}

	public int getLength() {
		return elements.size();
	}
}
