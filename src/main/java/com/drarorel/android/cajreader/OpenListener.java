/*
 * Callbacks of CAJReaderManager.open: onBeforeOpen comes on the caller's thread, then success or
 * failure and the download reports come on the worker.
 */
package com.drarorel.android.cajreader;

/**
 * Told by CAJReaderManager.open how opening a document goes; called on a worker thread.
 */
public interface OpenListener {
	void onBeforeOpen(String fileName);

	void onOpenSuccess(CAJObject handle);

	void onOpenFailed(CAJObject handle);

	void onDownload(CAJObject handle, int totalSize, int downloadedSize);

	void onDownloadComplete(CAJObject handle);
}
