/*
 * Sends the image at imagePath to ReaderConfig.shareUrl through RemoteImageService; handler gets
 * message what, with obj null on failure.
 */
package com.drarorel.android.cajreader;

import android.os.Handler;

/**
 * Client of the picture search service (ReaderConfig.shareUrl): the address of the result page
 * arrives as message what.
 */
public class ShareCapture {
	public static void search(String imagePath, Handler handler, int what) {
		RemoteImageService.post(ReaderConfig.shareUrl, imagePath, handler, what);
	}
}
