// Stand-in for the EPUB engine's book model (a modified FBReader Book shipped with the reader SDK,
// not in the tree). It reads an .epub as a zip: each (x)html entry, in name order, is a chapter
// whose title is its first <h1> (or <title>) and whose paragraphs are its <p> elements.
package org.geometerplus.fbreader.book;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Book {
	public static class Chapter {
		public String title;
		/** Index of the chapter's first paragraph in paragraphs. */
		public int firstParagraph;
	}

	public final String path;
	public final List<String> paragraphs = new ArrayList<String>();
	public final List<Chapter> chapters = new ArrayList<Chapter>();
	private int rightsErrorCode;

	public Book(String path) {
		this.path = path;
		try {
			ZipFile zip = new ZipFile(path);
			List<String> names = new ArrayList<String>();
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				String name = e.nextElement().getName();
				if (name.matches("(?i).*\\.x?html?$")) {
					names.add(name);
				}
			}
			Collections.sort(names);
			for (String name : names) {
				String html = read(zip.getInputStream(zip.getEntry(name)));
				Chapter chapter = new Chapter();
				chapter.title = first(html, "h1");
				if (chapter.title == null) {
					chapter.title = first(html, "title");
				}
				chapter.firstParagraph = paragraphs.size();
				Matcher m = Pattern.compile("(?is)<p[^>]*>(.*?)</p>").matcher(html);
				while (m.find()) {
					paragraphs.add(strip(m.group(1)));
				}
				chapters.add(chapter);
			}
			zip.close();
		} catch (Exception e) {
			e.printStackTrace();
			rightsErrorCode = 1;
		}
	}

	private static String first(String html, String tag) {
		Matcher m = Pattern.compile("(?is)<" + tag + "[^>]*>(.*?)</" + tag + ">").matcher(html);
		return m.find() ? strip(m.group(1)) : null;
	}

	private static String strip(String s) {
		return s.replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/** 0 when the book can be read. */
	public int getRightsErrorCode() {
		return rightsErrorCode;
	}

	public boolean bookIsOk() {
		return rightsErrorCode == 0 && !paragraphs.isEmpty();
	}
}
