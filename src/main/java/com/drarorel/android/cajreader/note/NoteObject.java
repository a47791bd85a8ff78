/*
 * Holds one page annotation and does its geometry: converting between page units and pixels, hit
 * testing, moving and resizing by handles, drawing, and reading and writing the shared notes XML.
 * getNoteList builds each note through createNoteObject from its type attribute, load fills it in,
 * and the note goes both into a flat list and into its page's NotePage; saveNoteList writes the
 * flat list back. Rects may be stored with left beyond right or top beyond bottom, so bounds and
 * hitTest read them through sorted copies.
 */
package com.drarorel.android.cajreader.note;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.Xml;

import com.drarorel.android.cajreader.NodeListWrapper;
import com.drarorel.android.cajreader.ReaderConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A note on one page. Types: 0 bookmark, 1 highlight, 2 strikethrough, 3 underline, 4 line,
 * 5 annotation, 9 rectangle, 10 ellipse, 11 text selection. rects are in page units (7200 per
 * inch). Notes are kept in an XML file: &lt;Notes&gt;&lt;Note type color page id desc&gt;geometry
 * &lt;/Note&gt;...&lt;/Notes&gt;.
 */
public class NoteObject {
	public int type;
	public int color;
	public int page;
	public String id;
	public String desc;
	public long time;
	public ArrayList<Rect> rects = new ArrayList<Rect>();
	public boolean canSelect;
	public boolean isSelected;

	public NoteObject(int type, int color) {
		this.type = type;
		this.color = color;
		// Each new note gets a random UUID; load replaces it when the file gives an id.
		this.id = UUID.randomUUID().toString();
		this.time = System.currentTimeMillis();
		// Shapes can be picked up, moved and resized.
		this.canSelect = (type == 4 || type == 9 || type == 10);
	}

	public static NoteObject createNoteObject(int type) {
		// Bookmarks and annotations get their own subclasses; the other types differ only in their
		// default color.
		switch (type) {
			case 0:
				return new Bookmark(type, Color.RED);
			case 5:
				return new AnnotationObject(type, 0xffffff00);
			case 1:
				return new NoteObject(type, 0x80ffff00);
			case 2:
			case 3:
				return new NoteObject(type, Color.RED);
			default:
				return new NoteObject(type, Color.BLUE);
		}
	}

	/** Page units to pixels at s dots per inch. */
	public static Rect PointtoDP(Rect r, float s) {
		// For example, an edge at 7200 units shown at s = 320 lands at pixel 320; each edge is
		// truncated toward zero.
		return new Rect((int) (r.left * s / 7200), (int) (r.top * s / 7200), (int) (r.right * s / 7200),
				(int) (r.bottom * s / 7200));
	}

	/** Pixels at s dots per inch to page units. */
	public static int DPtoPoint(int v, float s) {
		// For example, 160 pixels at s = 160 give 7200 units; the int result drops any fraction.
		return (int) (v * 7200 / s);
	}

	public static Point DPtoPoint(Point p, float s) {
		return new Point(DPtoPoint(p.x, s), DPtoPoint(p.y, s));
	}

	/** Reads the notes file into list and byPage; a missing or unreadable file leaves both as they are. */
	public static void getNoteList(File file, List<NoteObject> list, SparseArray<NotePage> byPage) {
		if (!file.exists()) {
			return;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement();
			NodeListWrapper nodes = new NodeListWrapper(root.getChildNodes());
			// An exception stops the loop at the bad entry; notes added before it stay in list and
			// byPage.
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				// The type attribute is read here only to pick the class; loadProperty reads it
				// again with the other attributes.
				int type = Integer.parseInt(((Element) node).getAttribute("type"));
				NoteObject note = createNoteObject(type);
				note.load(node);
				list.add(note);
				// A NotePage is created only when first needed, one per page number that has
				// notes.
				NotePage notePage = byPage.get(note.page);
				if (notePage == null) {
					notePage = new NotePage(note.page);
					byPage.put(note.page, notePage);
				}
				notePage.add(note);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveNoteList(File file, List<NoteObject> list) {
		try {
			// Parent directories are created, so a first save into a new folder succeeds.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// The file is rewritten from scratch with every note in list, so list must hold all
			// notes, not just one page's.
			FileOutputStream out = new FileOutputStream(file);
			XmlSerializer xml = Xml.newSerializer();
			xml.setOutput(out, "UTF-8");
			xml.startDocument("UTF-8", true);
			xml.startTag("", "Notes");
			for (NoteObject note : list) {
				xml.startTag("", "Note");
				note.save(xml);
				xml.endTag("", "Note");
			}
			xml.endTag("", "Notes");
			xml.endDocument();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadProperty(Node node) {
		NamedNodeMap attr = node.getAttributes();
		type = Integer.parseInt(attr.getNamedItem("type").getNodeValue());
		// The value is parsed as a long and cut to int, so the signed decimal that saveProperty
		// writes and an unsigned 32-bit decimal both give the same color.
		color = (int) Long.parseLong(attr.getNamedItem("color").getNodeValue());
		page = Integer.parseInt(attr.getNamedItem("page").getNodeValue());
		// id and time are optional in the file; without them the constructor's values stay. A
		// missing desc becomes the empty string.
		if (attr.getNamedItem("id") != null) {
			id = attr.getNamedItem("id").getNodeValue();
		}
		if (attr.getNamedItem("time") != null) {
			time = Long.parseLong(attr.getNamedItem("time").getNodeValue());
		}
		desc = attr.getNamedItem("desc") != null ? attr.getNamedItem("desc").getNodeValue() : "";
	}

	public void saveProperty(XmlSerializer xml) {
		try {
			xml.attribute("", "type", Integer.toString(type));
			// The color is written as a signed int: the highlight default 0x80ffff00 becomes
			// -2130706688.
			xml.attribute("", "color", Integer.toString(color));
			xml.attribute("", "page", Integer.toString(page));
			xml.attribute("", "id", id);
			xml.attribute("", "time", Long.toString(time));
			xml.attribute("", "desc", desc != null ? desc : "");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Properties, then one RC child per rect. */
	public void load(Node node) {
		loadProperty(node);
		NodeListWrapper children = new NodeListWrapper(node.getChildNodes());
		for (int i = 0; i < children.getLength(); i++) {
			Element rc = (Element) children.item(i);
			// Child elements with other names are skipped; an RC missing an edge throws
			// NumberFormatException, which ends getNoteList's loop.
			if (rc.getNodeName().equals("RC")) {
				rects.add(new Rect(Integer.parseInt(rc.getAttribute("l")), Integer.parseInt(rc.getAttribute("t")),
						Integer.parseInt(rc.getAttribute("r")), Integer.parseInt(rc.getAttribute("b"))));
			}
		}
	}

	public void save(XmlSerializer xml) {
		saveProperty(xml);
		try {
			for (Rect r : rects) {
				xml.startTag("", "RC");
				xml.attribute("", "l", Integer.toString(r.left));
				xml.attribute("", "t", Integer.toString(r.top));
				xml.attribute("", "r", Integer.toString(r.right));
				xml.attribute("", "b", Integer.toString(r.bottom));
				xml.endTag("", "RC");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** A shape starts as a 4800-unit square centred on the point. */
	public void setCenterPoint(int x, int y) {
		// For example, a centre of (10000, 10000) gives the rect 7600,7600 to 12400,12400.
		rects.add(new Rect(x - 2400, y - 2400, x + 2400, y + 2400));
	}

	/** Union of the rects; empty when there are none. */
	public Rect bounds() {
		// Android's Rect.union ignores empty rects, so a rect of zero width or height adds
		// nothing, and the first non-empty rect is taken as it is.
		Rect r = new Rect();
		for (Rect rect : rects) {
			Rect s = new Rect(rect);
			// Sorting a copy turns a rect stored with left beyond right into a proper one without
			// changing the stored note.
			s.sort();
			r.union(s);
		}
		return r;
	}

	public boolean canSelect() {
		return canSelect;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/** Marks the note as changed now. */
	public void update() {
		time = System.currentTimeMillis();
	}

	/**
	 * Normalises the stored rects in place, unlike bounds and hitTest, which sort copies;
	 * afterwards a line drawn from left,top to right,bottom may point the other way.
	 */
	public void sort() {
		for (Rect r : rects) {
			r.sort();
		}
	}

	/** Whether the page-unit point lies on the note. */
	public boolean hitTest(int x, int y) {
		for (Rect r : rects) {
			Rect s = new Rect(r);
			s.sort();
			// Rect.contains excludes the right and bottom edges, so a point exactly on them
			// misses.
			if (s.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The eight handles of a selected shape, clockwise from the top-left corner (0..7), or 8 inside
	 * it; -1 elsewhere. x and y are pixels relative to the page.
	 */
	public int resizeBoxHitTest(int x, int y, float s) {
		// Bounds are converted to pixels here, which is why x and y must be pixels at the same s.
		Rect b = PointtoDP(bounds(), s);
		int[][] handles = handlePoints(b);
		int w = ReaderConfig.resizeBoxWidth;
		// Handles are tried before the body, so a touch near a corner resizes rather than moves.
		// With resizeBoxWidth at 20, a touch 15 pixels from the top-left corner on each axis
		// answers 0.
		for (int i = 0; i < handles.length; i++) {
			if (Math.abs(x - handles[i][0]) <= w && Math.abs(y - handles[i][1]) <= w) {
				return i;
			}
		}
		return b.contains(x, y) ? 8 : -1;
	}

	private static int[][] handlePoints(Rect b) {
		return new int[][] { { b.left, b.top }, { b.centerX(), b.top }, { b.right, b.top }, { b.right, b.centerY() },
				{ b.right, b.bottom }, { b.centerX(), b.bottom }, { b.left, b.bottom }, { b.left, b.centerY() } };
	}

	/** Handle 8 moves the note; 0..7 move the matching corner or edge. dx, dy in page units. */
	public void moveOrResize(int handle, int dx, int dy) {
		if (rects.isEmpty()) {
			return;
		}
		if (handle == 8) {
			for (Rect r : rects) {
				r.offset(dx, dy);
			}
			return;
		}
		// Only the first rect is resized; handle 8 moves all of them.
		Rect r = rects.get(0);
		// A flipped rect keeps its direction: for a line stored right to left, dragging handle 0
		// changes right, the edge that is on screen at the left.
		boolean flipX = r.left > r.right;
		boolean flipY = r.top > r.bottom;
		if (handle == 0 || handle == 6 || handle == 7) { if (flipX) r.right += dx; else r.left += dx; }
		if (handle == 2 || handle == 3 || handle == 4) { if (flipX) r.left += dx; else r.right += dx; }
		if (handle == 0 || handle == 1 || handle == 2) { if (flipY) r.bottom += dy; else r.top += dy; }
		if (handle == 4 || handle == 5 || handle == 6) { if (flipY) r.top += dy; else r.bottom += dy; }
	}

	/** Draws the note at scale s (dots per inch), offset by scroll. */
	public void draw(Canvas canvas, Paint paint, Point scroll, float s) {
		paint.setColor(color);
		paint.setStrokeWidth(2);
		for (Rect rect : rects) {
			// Each rect is converted to pixels and then shifted by scroll, so scroll is a pixel
			// offset.
			Rect r = PointtoDP(rect, s);
			r.offset(scroll.x, scroll.y);
			switch (type) {
				// Types without a case here, such as 0, 5 and 11, draw nothing in this method.
				case 1:
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRect(r, paint);
					break;
				case 2:
					canvas.drawLine(r.left, r.centerY(), r.right, r.centerY(), paint);
					break;
				case 3:
					canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
					break;
				case 4:
					canvas.drawLine(r.left, r.top, r.right, r.bottom, paint);
					break;
				case 9:
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawRect(r, paint);
					break;
				case 10:
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawOval(new RectF(r), paint);
					break;
				default:
					break;
			}
		}
		// Annotations get no handles. Each handle is drawn resizeBoxWidth wide, while
		// resizeBoxHitTest accepts touches up to resizeBoxWidth away, so the touch area is twice
		// the drawn square.
		if (isSelected && type != 5) {
			Rect b = PointtoDP(bounds(), s);
			b.offset(scroll.x, scroll.y);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLUE);
			int w = ReaderConfig.resizeBoxWidth / 2;
			for (int[] p : handlePoints(b)) {
				canvas.drawRect(p[0] - w, p[1] - w, p[0] + w, p[1] + w, paint);
			}
		}
	}
}
