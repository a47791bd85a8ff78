/*
 * Keeps the engine's work directory and the app context, opens documents on worker threads, and
 * tracks each document that opened successfully in a locked list until closeFile or shutdown
 * removes it. The reader screens are started with Intents that carry only titles, flags and
 * Serializable objects. The current document and the host's listeners stay in fields, read back
 * through the getters. open relies on init for its work directory or, lacking one, on the
 * context's cache directory.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's entry point for the host app: set up the engine, open (or download) a document,
 * start the reader screen on it with the host's comment and share listeners, and close it.
 * The last constructed manager is Instance().
 */
public class CAJReaderManager {
	/**
	 * Set by each constructor call, so Instance() answers the newest manager, or null before any
	 * has been made.
	 */
	private static CAJReaderManager instance;

	private Context context;
	private String workDir;
	private CAJObject curOpened;
	private CommentListener commentListener;
	private ShareListener shareListener;
	/**
	 * Documents that opened successfully; guarded by its own lock because open adds to it from
	 * worker threads.
	 */
	private final List<CAJObject> opened = new ArrayList<CAJObject>();

	public CAJReaderManager() {
		instance = this;
	}

	public static CAJReaderManager Instance() {
		return instance;
	}

	/** Upper bound of the reader's zoom. */
	public static void setMaxScale(float scale) {
		PageRender.maxScale = scale;
	}

	/**
	 * dirPath is the engine's work directory (downloads, cache), logPath its log file, fontDirs
	 * where it looks for fonts.
	 */
	public void init(Context ctx, String dirPath, String logPath, int logLevel, String[] fontDirs) {
		// The application context is kept, so holding it does not keep the calling activity alive.
		this.context = ctx.getApplicationContext();
		this.workDir = dirPath;
		ReaderConfig.initialize(this.context, dirPath);
		ReaderExLib.Init(dirPath, logPath, logLevel, fontDirs);
	}

	/**
	 * Opens path (a local file or an http/cnki address, which the engine downloads) on a worker
	 * thread and reports to listener. An .epub path opens as an EPUB book.
	 */
	public void open(final String path, final OpenListener listener) {
		// onBeforeOpen runs on the caller's thread; every later callback runs on the worker
		// thread.
		listener.onBeforeOpen(path);
		new Thread() {
			public void run() {
				CAJObject obj;
				// The path is lower-cased first, so "Paper.EPUB" also opens as a book.
				if (path.toLowerCase().endsWith(".epub")) {
					obj = new CAJObject(path, new Book(path));
				} else {
					// The engine answers two handles, which are passed as they are to CAJObject; a
					// null work directory falls back to the app's cache directory.
					long[] handles = ReaderExLib.OpenEx(path, workDir != null ? workDir : context.getCacheDir().getPath());
					obj = new CAJObject(path, handles[0], handles[1]);
				}
				obj.setOpenListener(listener);
				// A failed document is reported but never added to opened, so closeFile and
				// shutdown never see it.
				if (!obj.isOpened()) {
					listener.onOpenFailed(obj);
					return;
				}
				synchronized (opened) {
					opened.add(obj);
				}
				listener.onOpenSuccess(obj);
				// For a network file already fully downloaded at this point, the flag is set
				// before reporting, so this pair of callbacks goes out once per object.
				if (obj.isNetFile() && obj.isDownloadComplete() && !obj.isSendComplleteMessage()) {
					obj.setSendCompleteMessaeg();
					listener.onDownload(obj, obj.getFileSize(), obj.getCurSize());
					listener.onDownloadComplete(obj);
				}
			}
		}.start();
	}

	/**
	 * Starts PageRender on handle with request code 1. PageRender answers LastReadPage,
	 * LastPageMode, NoteUpdate and ReadDuration, handed back through onReaderActivityResult.
	 */
	public void startReaderActivity(Activity activity, CAJObject handle, String title, boolean enableNote,
			String notePath, int startPage, int layoutMode, boolean showComment, CommentListener commentListener,
			Serializable commentObject, ShareListener shareListener, Serializable shareObject) {
		// The listeners are kept here because the Intent carries only Serializable extras; they
		// stay until onReaderActivityResult clears them.
		this.curOpened = handle;
		this.commentListener = commentListener;
		this.shareListener = shareListener;
		Intent intent = new Intent(activity, PageRender.class);
		intent.putExtra("Title", title);
		intent.putExtra("EnableNote", enableNote);
		intent.putExtra("NotePath", notePath);
		intent.putExtra("LastReadPage", startPage);
		intent.putExtra("LastPageMode", layoutMode);
		// Without showComment no CommentObject extra is put, so the reader gets none.
		if (showComment) {
			intent.putExtra("CommentObject", commentObject);
		}
		intent.putExtra("ShareObject", shareObject);
		activity.startActivityForResult(intent, 1);
	}

	/** Starts the EPUB reader on handle with request code 1; bookmarks are kept at bookmarkPath. */
	public void startEpubReaderActivity(Activity activity, CAJObject handle, String title, boolean enableNote,
			String bookmarkPath, boolean showComment, CommentListener commentListener, Serializable commentObject,
			ShareListener shareListener, Serializable shareObject) {
		this.curOpened = handle;
		this.commentListener = commentListener;
		this.shareListener = shareListener;
		Intent intent = new Intent(activity, FBReader.class);
		intent.putExtra("Title", title);
		intent.putExtra("FilePath", handle.getPathName());
		intent.putExtra("EnableNote", enableNote);
		intent.putExtra("BookmarkPath", bookmarkPath);
		if (showComment) {
			intent.putExtra("CommentObject", commentObject);
		}
		intent.putExtra("ShareObject", shareObject);
		activity.startActivityForResult(intent, 1);
	}

	/** The reader has returned (its answer is in data): the host's listeners are let go. */
	public void onReaderActivityResult(int resultCode, Intent data) {
		// data is not read here; only the listener references are dropped, so the host's objects
		// are no longer held, while curOpened stays set.
		this.commentListener = null;
		this.shareListener = null;
	}

	public CAJObject getCurOpenedHandle() {
		return curOpened;
	}

	public CommentListener getComemntListener() {
		return commentListener;
	}

	public ShareListener getShareListener() {
		return shareListener;
	}

	public void close(CAJObject handle) {
		closeFile(handle);
	}

	public void closeFile(CAJObject handle) {
		// A null handle is a no-op.
		if (handle == null) {
			return;
		}
		// The handle leaves the list before it is closed, so a later shutdown snapshot no longer
		// holds it.
		synchronized (opened) {
			opened.remove(handle);
		}
		handle.close();
		if (handle == curOpened) {
			curOpened = null;
		}
	}

	/** Closes every document still open. */
	public void shutdown() {
		List<CAJObject> all;
		synchronized (opened) {
			// A copy is taken under the lock because closeFile removes from opened. Removing while
			// looping over opened itself would throw ConcurrentModificationException, and this way
			// the lock is not held while documents close.
			all = new ArrayList<CAJObject>(opened);
		}
		for (CAJObject obj : all) {
			closeFile(obj);
		}
	}
}
