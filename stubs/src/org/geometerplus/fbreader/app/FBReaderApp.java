// Stand-in for FBReader's application object (the EPUB engine, not in the tree): the open book's
// contents, bookmarks, search and position, shown by the FBReader stand-in activity.
package org.geometerplus.fbreader.app;

import org.geometerplus.android.fbreader.TextSearchPopup;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLibrary;

import java.util.ArrayList;
import java.util.List;

public class FBReaderApp extends ZLibrary {
	public static class BookModel {
		public TOCTree TOCTree = new TOCTree("", -1, null);
	}

	public static class SearchModel {
		public String pattern;

		public void setPattern(String pattern) {
			this.pattern = pattern;
		}
	}

	public static class Options {
		public SearchModel searchModel = new SearchModel();
	}

	/** The text view: the book's paragraphs and the one at the top. */
	public class BookTextView {
		public int paragraph;

		/**
		 * word and ch are ignored, so only the paragraph moves; FBReader's gotoPosition places the
		 * view at that word and character.
		 */
		public void gotoPosition(int paragraph, int word, int ch) {
			this.paragraph = Math.max(0, Math.min(paragraph, book.paragraphs.size() - 1));
		}

		/** Number of paragraphs holding text; the popup gets them, starting at the first. */
		public int findText(String text, boolean ignoreCase, boolean wholeText, boolean backward, boolean thisSectionOnly) {
			List<Integer> found = new ArrayList<Integer>();
			for (int i = 0; i < book.paragraphs.size(); i++) {
				String p = book.paragraphs.get(i);
				if (ignoreCase ? p.toLowerCase().contains(text.toLowerCase()) : p.contains(text)) {
					found.add(i);
				}
			}
			searchPopup.searchResult = found;
			searchPopup.current = 0;
			return found.size();
		}
	}

	/** Called when the view must show a new position. */
	public interface Window {
		void refresh();
	}

	public final Book book;
	public final BookModel model = new BookModel();
	public final List<Bookmark> bookmarks = new ArrayList<Bookmark>();
	public final BookTextView bookTextView = new BookTextView();
	public final Options options = new Options();
	private final TextSearchPopup searchPopup = new TextSearchPopup();
	private Window window;

	public FBReaderApp(Book book) {
		this.book = book;
		for (Book.Chapter chapter : book.chapters) {
			model.TOCTree.children.add(new TOCTree(chapter.title, 0, new TOCTree.Reference(chapter.firstParagraph)));
		}
	}

	public void setWindow(Window window) {
		this.window = window;
	}

	public Object getPopupById(String id) {
		return "TextSearchPopup".equals(id) ? searchPopup : null;
	}

	public BookTextView getTextView() {
		return bookTextView;
	}

	public void gotoBookmark(Bookmark bookmark, boolean exactly) {
		bookTextView.gotoPosition(bookmark.paragraph, 0, 0);
		refreshWindow();
	}

	public void scrollTo(int paragraph) {
		if (paragraph >= 0) {
			bookTextView.gotoPosition(paragraph, 0, 0);
			refreshWindow();
		}
	}

	public void refreshWindow() {
		if (window != null) {
			window.refresh();
		}
	}

	public void repaint() {
		refreshWindow();
	}
}
