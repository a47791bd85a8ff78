/*
 * Parses the engine's catalog XML into a tree of CatalogNode objects linked by firstChild and
 * next, reading each Item's attributes and recursing into its child elements.
 */
package com.drarorel.android.cajreader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The document's table of contents as the engine gives it:
 * &lt;Catalog&gt;&lt;Item title="" page="" x="" y=""&gt;child items&lt;/Item&gt;...&lt;/Catalog&gt;.
 */
public class CatalogNode {
	public String title;
	public int page;
	public int x;
	public int y;
	public CatalogNode firstChild;
	public CatalogNode next;

	/** The first top-level entry, or null when the XML has none or is not readable. */
	public static CatalogNode parse(byte[] xml) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml)).getDocumentElement();
			return parseSiblings(new NodeListWrapper(root.getChildNodes()));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static CatalogNode parseSiblings(NodeListWrapper items) {
		CatalogNode first = null;
		CatalogNode last = null;
		// Items are taken in document order and chained through next; an empty list returns null,
		// which also ends each branch's firstChild.
		for (int i = 0; i < items.getLength(); i++) {
			Element e = (Element) items.item(i);
			CatalogNode node = new CatalogNode();
			node.title = e.getAttribute("title");
			// A missing or non-numeric page falls back to 1, and x and y fall back to 0:
			// getAttribute gives "" for an absent attribute, and parseInt throws on it.
			node.page = toInt(e.getAttribute("page"), 1);
			node.x = toInt(e.getAttribute("x"), 0);
			node.y = toInt(e.getAttribute("y"), 0);
			node.firstChild = parseSiblings(new NodeListWrapper(e.getChildNodes()));
			if (first == null) {
				first = node;
			} else {
				last.next = node;
			}
			last = node;
		}
		return first;
	}

	private static int toInt(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
