/*
 * Static helpers shared by the reader: little-endian int decoding, a disk-cache key, a free-heap
 * estimate and a reflective switch on a dialog's showing flag.
 */
package com.drarorel.android.cajreader.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;
import java.security.MessageDigest;

public class GeneralUtil {

	/** Four bytes, least significant first, from offset. */
	public static int byte2int(byte[] b, int offset) {
		// Bytes 01 02 03 04 give 0x04030201. Masking with 0xff stops negative bytes from
		// sign-extending. offset+3 must lie within b.
		return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) | ((b[offset + 2] & 0xff) << 16)
				| ((b[offset + 3] & 0xff) << 24);
	}

	/** MD5 of path, page and zoom percent, as the disk cache key. */
	public static String getHashKey(String path, int page, int zoom) {
		String s = path + "#" + page + "#" + zoom;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the key falls back to the string's hashCode as a
			// shorter decimal string.
			return String.valueOf(s.hashCode());
		}
	}

	/** Bytes the VM can still allocate. */
	public static long getAvailMem() {
		Runtime rt = Runtime.getRuntime();
		// The maximum heap minus the heap in use, where in-use is total minus free.
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
	}

	/**
	 * Lets a dialog button keep its dialog open (close false) or close it (true), by the dialog's
	 * showing flag that dismiss checks.
	 */
	public static void CanCloseDialog(DialogInterface dialog, boolean close) {
		try {
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, close);
		} catch (Exception e) {
			// A missing field or denied access is only printed, and the dialog's flag is left
			// unchanged.
			e.printStackTrace();
		}
	}
}
