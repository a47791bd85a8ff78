// Stand-in for the reader's native document engine (ReaderExLib, a JNI library not in the tree).
// It reads a plain stand-in document format so the reader runs: UTF-8 text whose first line is
// "%CAJ" (anything else is not a document), pages separated by a form feed ('\f'); a line
// starting with "# " (or "## ") is a heading and goes into the catalog.
// Every page is 60000 × 80000 units (7200 per inch); lines are 2400 units high, characters 1200
// wide, from a 3600-unit margin. An http:// address is downloaded whole (through the JVM's proxy)
// into the work directory first.
package com.drarorel.android.cajreader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Documents, error codes and XML paths sit in static maps keyed by numbers from one shared
 * counter, so a document, error or XML handle never reuses another's number. OpenEx reads and
 * splits the whole file at once, so IsFileComplete and PreparePage only check that the handle is
 * still open.
 */
public class ReaderExLib {
	static final int PAGE_W = 60000, PAGE_H = 80000, MARGIN = 3600, LINE_H = 2400, CHAR_W = 1200;
	/** Error codes: 1 file not found, 2 download failed, 3 not a document. */
	private static final Map<Long, Doc> docs = new ConcurrentHashMap<Long, Doc>();
	private static final Map<Long, Integer> errors = new ConcurrentHashMap<Long, Integer>();
	private static final Map<Long, String> xmls = new ConcurrentHashMap<Long, String>();
	private static final AtomicLong nextHandle = new AtomicLong(1);

	static class Doc {
		String path;
		int size;
		List<List<String>> pages = new ArrayList<List<String>>();
	}

	/**
	 * Only the work directory is used here; the log path, log level and font directories are
	 * ignored.
	 */
	public static void Init(String workDir, String logPath, int logLevel, String[] fontDirs) {
		if (workDir != null) {
			new File(workDir).mkdirs();
		}
	}

	/** {file handle, 0} on success, {0, error handle} on failure. */
	public static long[] OpenEx(String path, String workDir) {
		try {
			File file;
			String lower = path.toLowerCase();
			if (lower.startsWith("http://") || lower.startsWith("https://")) {
				file = download(path, workDir);
				if (file == null) {
					return fail(2);
				}
			} else {
				file = new File(path);
			}
			if (!file.isFile()) {
				return fail(1);
			}
			byte[] data = readAll(new FileInputStream(file));
			Doc doc = new Doc();
			doc.path = file.getAbsolutePath();
			doc.size = data.length;
			String text = new String(data, "UTF-8");
			if (!text.startsWith("%CAJ")) {
				return fail(3);
			}
			for (String page : text.substring(text.indexOf('\n') + 1).split("\f", -1)) {
				List<String> lines = new ArrayList<String>();
				for (String line : page.split("\n")) {
					if (line.trim().length() > 0) {
						lines.add(line.trim());
					}
				}
				doc.pages.add(lines);
			}
			long h = nextHandle.getAndIncrement();
			docs.put(h, doc);
			return new long[] { h, 0 };
		} catch (Exception e) {
			e.printStackTrace();
			return fail(3);
		}
	}

	private static long[] fail(int code) {
		long e = nextHandle.getAndIncrement();
		errors.put(e, code);
		return new long[] { 0, e };
	}

	private static File download(String url, String workDir) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != 200) {
				return null;
			}
			File file = new File(workDir, "dl_" + Integer.toHexString(url.hashCode()) + ".caj");
			OutputStream out = new FileOutputStream(file);
			out.write(readAll(conn.getInputStream()));
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	/** Item 10 file size, 11 bytes present, 13 local path. */
	public static byte[] GetDocInfoEx(long h, int item) {
		Doc d = docs.get(h);
		if (d == null) {
			return null;
		}
		try {
			return item == 13 ? d.path.getBytes("UTF-8") : int4(d.size);
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	public static int GetErrorCode(long e) {
		Integer code = errors.get(e);
		return code == null ? 0 : code;
	}

	public static void ReleaseErrorObject(long e) {
		errors.remove(e);
	}

	/**
	 * The flag is ignored; closing only forgets the handle.
	 */
	public static void CloseEx(long h, int flag) {
		docs.remove(h);
	}

	public static long OpenXML(String path) {
		if (!new File(path).isFile()) {
			return 0;
		}
		long h = nextHandle.getAndIncrement();
		xmls.put(h, path);
		return h;
	}

	public static void CloseXML(long h) {
		xmls.remove(h);
	}

	public static int GetPageCount(long h) {
		Doc d = docs.get(h);
		return d == null ? 0 : d.pages.size();
	}

	/**
	 * Every page of every handle, even an unknown one, gets this same fixed size.
	 */
	public static int[] GetPageSize(long h, int page) {
		return new int[] { PAGE_W, PAGE_H };
	}

	public static int[] GetPageSize1(long xmlHandle, int page) {
		return new int[] { PAGE_W, PAGE_H };
	}

	public static boolean IsFileComplete(long h) {
		return docs.containsKey(h);
	}

	/** 3: the page is present. */
	public static int PreparePage(long h, int page, boolean record) {
		return docs.containsKey(h) ? 3 : 0;
	}

	private static List<String> lines(long h, int page) {
		Doc d = docs.get(h);
		if (d == null || page < 1 || page > d.pages.size()) {
			return null;
		}
		return d.pages.get(page - 1);
	}

	/**
	 * Only page, width and height are used; x, y, zoom, rotate, flags, clip and dpi are ignored,
	 * so each slice shows the page from its top-left, scaled so the page width fills the bitmap.
	 * With width 600 the scale is 0.01, text is 19.2 px, and line one's baseline is at y 60.
	 */
	public static PixmapObject DrawPageSlice1(long h, int page, int x, int y, int zoom, int rotate, int flags,
			int width, int height, int clipX, int clipY, int dpi) {
		List<String> lines = lines(h, page);
		if (lines == null || width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		float s = width / (float) PAGE_W;
		paint.setTextSize(LINE_H * s * 0.8f);
		for (int i = 0; i < lines.size(); i++) {
			canvas.drawText(lines.get(i), MARGIN * s, (MARGIN + (i + 1) * LINE_H) * s, paint);
		}
		PixmapObject pixmap = new PixmapObject();
		pixmap.setBitmap(bitmap);
		return pixmap;
	}

	/**
	 * The XML handle is ignored, so this draws exactly as DrawPageSlice1.
	 */
	public static PixmapObject DrawPageSlice2(long h, long xmlHandle, int page, int x, int y, int zoom, int rotate,
			int flags, int width, int height, int clipX, int clipY, int dpi) {
		return DrawPageSlice1(h, page, x, y, zoom, rotate, flags, width, height, clipX, clipY, dpi);
	}

	/** One geometry line per text line, then the page's text and character offsets. */
	public static PageTextObject GetTextInfo(long h, int page) {
		List<String> lines = lines(h, page);
		if (lines == null) {
			return null;
		}
		PageTextObject text = new PageTextObject(page);
		StringBuilder all = new StringBuilder();
		List<Integer> offsets = new ArrayList<Integer>();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			text.AddLine(MARGIN + i * LINE_H, LINE_H, line.length(), null, CHAR_W, null);
			for (int c = 0; c < line.length(); c++) {
				offsets.add(MARGIN + c * CHAR_W);
			}
			all.append(line);
		}
		int[] off = new int[offsets.size()];
		for (int i = 0; i < off.length; i++) {
			off[i] = offsets.get(i);
		}
		text.AddLine(0, 0, 0, off, 0, all.toString());
		return text;
	}

	/** The text between two page-unit points, in reading order, one rect per line. */
	public static SelectResult SelectTextEx(long h, int page, int x1, int y1, int x2, int y2, int mode) {
		List<String> lines = lines(h, page);
		if (lines == null) {
			return null;
		}
		int[] a = charAt(lines, x1, y1), b = charAt(lines, x2, y2);
		if (a[0] > b[0] || (a[0] == b[0] && a[1] > b[1])) {
			int[] t = a;
			a = b;
			b = t;
		}
		SelectResult r = new SelectResult();
		StringBuilder text = new StringBuilder();
		for (int i = Math.max(a[0], 0); i <= b[0] && i < lines.size(); i++) {
			String line = lines.get(i);
			int from = i == a[0] ? a[1] : 0;
			int to = i == b[0] ? Math.min(b[1] + 1, line.length()) : line.length();
			if (from >= to) {
				continue;
			}
			text.append(line, from, to);
			int top = MARGIN + i * LINE_H;
			r.rects.add(new Rect(MARGIN + from * CHAR_W, top, MARGIN + to * CHAR_W, top + LINE_H));
		}
		r.text = text.toString();
		r.count = r.text.length();
		return r;
	}

	private static int[] charAt(List<String> lines, int x, int y) {
		int line = Math.max(0, Math.min(lines.size() - 1, (y - MARGIN) / LINE_H));
		int c = lines.isEmpty() ? 0 : Math.max(0, Math.min(lines.get(line).length() - 1, (x - MARGIN) / CHAR_W));
		return new int[] { line, c };
	}

	/** &lt;Results&gt;&lt;Result page x y&gt;line with the hit in &lt;H&gt;&lt;/H&gt;&lt;/Result&gt;...&lt;/Results&gt;. */
	public static byte[] FindAll(long h, String find, TextFindListener listener) {
		Doc d = docs.get(h);
		if (d == null) {
			return null;
		}
		try {
			XmlSerializer xml = Xml.newSerializer();
			StringWriter w = new StringWriter();
			xml.setOutput(w);
			xml.startTag("", "Results");
			int found = 0;
			for (int p = 0; p < d.pages.size(); p++) {
				List<String> lines = d.pages.get(p);
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					int at = line.indexOf(find);
					if (at >= 0) {
						found++;
						xml.startTag("", "Result");
						xml.attribute("", "page", Integer.toString(p + 1));
						xml.attribute("", "x", Integer.toString(MARGIN + at * CHAR_W));
						xml.attribute("", "y", Integer.toString(MARGIN + i * LINE_H));
						xml.text(line.substring(0, at) + "<H>" + find + "</H>" + line.substring(at + find.length()));
						xml.endTag("", "Result");
					}
				}
				if (listener != null && !listener.onPageSearched(p + 1, d.pages.size(), found)) {
					break;
				}
			}
			xml.endTag("", "Results");
			xml.endDocument();
			return w.toString().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Headings as &lt;Catalog&gt;&lt;Item title page x y&gt;sub-items&lt;/Item&gt;&lt;/Catalog&gt;. */
	public static byte[] GetCatalogXML(long h) {
		Doc d = docs.get(h);
		if (d == null) {
			return null;
		}
		try {
			XmlSerializer xml = Xml.newSerializer();
			StringWriter w = new StringWriter();
			xml.setOutput(w);
			xml.startTag("", "Catalog");
			boolean inTop = false, inSub = false;
			for (int p = 0; p < d.pages.size(); p++) {
				List<String> lines = d.pages.get(p);
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					boolean sub = line.startsWith("## ");
					if (!sub && !line.startsWith("# ")) {
						continue;
					}
					if (inSub) {
						xml.endTag("", "Item");
						inSub = false;
					}
					if (!sub && inTop) {
						xml.endTag("", "Item");
						inTop = false;
					}
					xml.startTag("", "Item");
					xml.attribute("", "title", line.substring(sub ? 3 : 2));
					xml.attribute("", "page", Integer.toString(p + 1));
					xml.attribute("", "x", "0");
					xml.attribute("", "y", Integer.toString(MARGIN + i * LINE_H));
					if (sub) {
						inSub = true;
					} else {
						inTop = true;
					}
				}
			}
			if (inSub) {
				xml.endTag("", "Item");
			}
			if (inTop) {
				xml.endTag("", "Item");
			}
			xml.endTag("", "Catalog");
			xml.endDocument();
			return w.toString().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
