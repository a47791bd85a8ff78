/*
 * Represents an annotation as a box centred on one point, drawn with a shared icon. When selected
 * it also gets a dashed blue frame. load reads the first child PT's x and y and builds a box 2400
 * either side; save writes the box centre back, so the point survives a load/save round trip.
 * setCenterPoint builds the same kind of box.
 */
package com.drarorel.android.cajreader.note;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.drarorel.android.cajreader.NodeListWrapper;

import java.io.IOException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 批注
 *
 */
public class AnnotationObject extends NoteObject {
	/**
	 * Shared by every instance; while it is null only the selection frame is drawn.
	 */
	public static Bitmap icon;
	
	public AnnotationObject(int type, int c) {
		super(type, c);
		// Unlike Bookmark, annotations can be selected, which turns on the dashed frame in draw.
		canSelect = true;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Point p, float s) {
		super.draw(canvas, paint, p, s);
		
		Rect r = PointtoDP(rects.get(0), s);
		r.offset(p.x, p.y);

		if (icon != null)
			canvas.drawBitmap(icon, null, r, paint);
		
		if (isSelected) {
			paint.setColor(Color.BLUE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setPathEffect(new DashPathEffect(new float[] {10, 5, 8, 5}, 0));
			paint.setStrokeWidth(1);
			// A negative inset grows the frame by 10 px on each side, so it surrounds the icon
			// instead of touching it.
			r.inset(-10, -10);
			canvas.drawRect(r, paint);
			paint.setPathEffect(null);
		}
	}

	@Override
	public void load(Node plist) {
		loadProperty(plist);
		
		// Only the first child is examined. If it is not PT, rects stays empty, yet draw and
		// resizeBoxHitTest both read rects.get(0).
		Node pt = new NodeListWrapper(plist.getChildNodes()).item(0);
		
		if (pt.getNodeName().equals("PT")) {
			NamedNodeMap attr = pt.getAttributes();
			int _x = Integer.parseInt(attr.getNamedItem("x").getNodeValue());			
			int _y = Integer.parseInt(attr.getNamedItem("y").getNodeValue());
			
			Rect r = new Rect();
			// Example: x 1000 gives left -1400 and right 3400, a width of 4800 whose centre is
			// again 1000.
			r.left = _x - 2400;
			r.right = _x + 2400;
			r.bottom = _y + 2400;
			r.top = _y - 2400;
			
			rects.add(r);
		}
	}

	@Override
	public int resizeBoxHitTest(int x, int y, float s) {
		Rect boundbox = PointtoDP(rects.get(0), s);
		if (boundbox.contains(x, y))
			return 8;
			
		return -1;
	}

	@Override
	public void save(XmlSerializer xml) {
		saveProperty(xml);
		if (rects != null && rects.size() >= 1) {
			try {
				xml.startTag("", "PT");
				// centerX is (left + right) / 2, which recovers the loaded x exactly because the
				// box is symmetric.
				xml.attribute("", "x", Integer.toString(rects.get(0).centerX()));
				xml.attribute("", "y", Integer.toString(rects.get(0).centerY()));
				xml.endTag("", "PT");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setCenterPoint(int x, int y) {
		Rect r = new Rect();
		r.left = x - 2400;
		r.right = x + 2400;
		r.bottom = y + 2400;
		r.top = y - 2400;
		
		rects.add(r);
	}
}
