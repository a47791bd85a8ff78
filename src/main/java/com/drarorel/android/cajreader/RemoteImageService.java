/*
 * Uploads a file as the body of an HTTP POST on a fresh thread and reports the trimmed UTF-8 reply
 * through a Handler message; OcrService and ShareCapture both go through it.
 */
package com.drarorel.android.cajreader;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an image file to a web service on a worker thread and hands the service's text answer to
 * handler as message what (obj null on failure).
 */
class RemoteImageService {

	static void post(final String serviceUrl, final String imagePath, final Handler handler, final int what) {
		new Thread() {
			public void run() {
				String answer = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "image/jpeg");
					OutputStream out = conn.getOutputStream();
					InputStream in = new FileInputStream(imagePath);
					copy(in, out);
					in.close();
					out.close();
					// Any status other than 200, or any exception, leaves answer null, and the
					// message is still sent, so the caller always hears back exactly once.
					if (conn.getResponseCode() == 200) {
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						copy(conn.getInputStream(), body);
						answer = body.toString("UTF-8").trim();
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(what, answer));
			}
		}.start();
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		int n;
		// The loop stops when read answers -1 at the end of the stream; each pass writes only the
		// n bytes read.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
