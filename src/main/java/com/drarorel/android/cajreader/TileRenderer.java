/*
 * Screenshots an activity's window into a bitmap and saves a cropped part of it as a JPEG file.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

/**
 * Captures a screen region of an activity.
 */
public class TileRenderer {

	/**
	 * Draws the window's content into a bitmap, cuts out left..right × top..bottom and writes it
	 * as JPEG to path. Null when the region is empty or cannot be written.
	 */
	public static Bitmap capture(Activity activity, String path, int left, int top, int right, int bottom) {
		View root = activity.getWindow().getDecorView();
		// The region is clamped to the window: with a 1080-pixel-wide window, left -20 and right
		// 1200 give w = 1080 - 0 = 1080.
		int w = Math.min(right, root.getWidth()) - Math.max(left, 0);
		int h = Math.min(bottom, root.getHeight()) - Math.max(top, 0);
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The whole decor view is drawn first and then cut, so the capture holds everything shown
		// in that window.
		root.draw(new Canvas(screen));
		Bitmap region = Bitmap.createBitmap(screen, Math.max(left, 0), Math.max(top, 0), w, h);
		try {
			FileOutputStream out = new FileOutputStream(path);
			region.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return region;
	}
}
