/*
 * Sends the image at imagePath to ReaderConfig.ocrUrl through RemoteImageService; handler gets
 * message what with the answer, or null.
 */
package com.drarorel.android.cajreader;

import android.os.Handler;

/**
 * Client of the online OCR service (ReaderConfig.ocrUrl): the recognised text arrives as message
 * what.
 */
public class OcrService {
	public static void recognize(String imagePath, Handler handler, int what) {
		RemoteImageService.post(ReaderConfig.ocrUrl, imagePath, handler, what);
	}
}
