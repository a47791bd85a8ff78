/*
 * Stores a bookmark as one box whose top-left corner is the saved point, drawn with a shared icon.
 * load reads x and y from the first child PT and makes a 3200 by 3200 rectangle; save writes its
 * left and top back. Both draw and save skip an empty rectangle list.
 */
package com.drarorel.android.cajreader.note;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.drarorel.android.cajreader.NodeListWrapper;

import java.io.IOException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 书签
 * 
 */
public class Bookmark extends NoteObject {
	/**
	 * Shared by every instance; when it is null nothing is drawn.
	 */
	public static Bitmap icon;

	public Bookmark(int type, int color) {
		super(type, color);
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Point scroll, float s) {
		super.draw(canvas, paint, scroll, s);
		if (rects.size() > 0) {
			Rect r = PointtoDP(rects.get(0), s);
			r.offset(scroll.x, scroll.y);
			if (icon != null)
				canvas.drawBitmap(icon, null, r, paint);
		}
	}

	@Override
	public void load(Node plist) {
		loadProperty(plist);

		NodeListWrapper childNodes = new NodeListWrapper(plist.getChildNodes());
		Node pt = childNodes.item(0);
		// A missing or non-PT first child leaves rects empty, which draw and save both tolerate.
		if (pt != null && pt.getNodeName().equals("PT")) {
			NamedNodeMap attr = pt.getAttributes();

			int ox = Integer.parseInt(attr.getNamedItem("x").getNodeValue());
			int oy = Integer.parseInt(attr.getNamedItem("y").getNodeValue());
			// Example: x 500, y 700 gives the rectangle (500, 700, 3700, 3900).
			rects.add(new Rect(ox, oy, ox + 3200, oy + 3200));
		}
	}

	@Override
	public void save(XmlSerializer xml) {
		saveProperty(xml);

		try {
			if (rects.size() > 0) {
				xml.startTag("", "PT");
				// Saves the top-left corner, not the centre as AnnotationObject does, matching how
				// load builds the rectangle.
				xml.attribute("", "x", Integer.toString(rects.get(0).left));
				xml.attribute("", "y", Integer.toString(rects.get(0).top));
				xml.endTag("", "PT");
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
