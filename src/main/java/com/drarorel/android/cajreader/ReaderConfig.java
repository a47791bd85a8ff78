/*
 * Holds global reader settings as static fields that stay 0 or null until initialize runs.
 * initialize loads the pixel sizes used by drawing and hit testing, such as the anchor widths read
 * by HighlightObject. It also records the document path and a share image path in the app's
 * private tmp directory.
 */
package com.drarorel.android.cajreader;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

/**
 * 与阅读器运行有关的全局配置参数.
 */
public class ReaderConfig {
	public static int textSelectAnchorWidth;
	public static int textSelectAnchorHitTestWidth;
	public static int resizeBoxWidth;
	public static int pageNumWindowWidth;
	public static int tapBoxWidth;
	public static int arrowMargin;

	public static String filePath;
	public static String shareImagePath;

	public static String shareUrl = "http://image.reader.example/cajpost.ashx?fileName=&Description=";
	public static String ocrUrl = "http://viewer.reader.example/ocronline/gettext.ashx";

	/**
	 * Must run before any drawing or hit testing reads these fields. getDimensionPixelSize returns
	 * sizes already converted to pixels for the current screen density.
	 */
	public static void initialize(Context context, String filePath) {
		ReaderConfig.filePath = filePath;
		Resources res = context.getResources();
		resizeBoxWidth = res.getDimensionPixelSize(R.dimen.resize_box_width);
		textSelectAnchorWidth = res.getDimensionPixelSize(R.dimen.text_select_anchor_width);
		textSelectAnchorHitTestWidth = res.getDimensionPixelSize(R.dimen.text_select_anchor_hittest_width);
		arrowMargin = res.getDimensionPixelSize(R.dimen.arrow_margin);
		pageNumWindowWidth = res.getDimensionPixelSize(R.dimen.page_num_window_width);
		tapBoxWidth = res.getDimensionPixelSize(R.dimen.tap_box_width);
		// getDir creates the private directory if it does not exist; share.jpg is only named here,
		// not written.
		File tmp = context.getDir("tmp", Context.MODE_PRIVATE);
		shareImagePath = new File(tmp, "share.jpg").getAbsolutePath();
	}
}
