/*
 * Holds one image either as a decoded Bitmap or as encoded bytes that are decoded on the first
 * getBitmap call. After recycle, getBitmap can decode again from the stored bytes. The key is a
 * plain tag set and read by callers.
 */
package com.drarorel.android.cajreader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * 图片数据
  */
public class PixmapObject {
	
	/**
	 * Shared by every instance. Each decode sets inPurgeable and sets inScaled to false, so the
	 * result keeps the encoded pixel size.
	 */
	static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	Bitmap bitmap = null;
	String key = null;
	byte data[] = null;
	
	/**
	 * Builds an ARGB_8888 bitmap from w*h pixels, encodes it as PNG at quality 100, frees it, and
	 * keeps only the bitmap decoded from those PNG bytes.
	 */
	public void SetPixmap(int w, int h, int x, int y, int[] pixels) {
		Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		bitmap.recycle();
		byte[] data = stream.toByteArray();
		decodeOptions.inPurgeable = true;
		decodeOptions.inScaled = false;
		this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
	}
	
	public void SetPixmap1(byte[] data) {
		Log.d("PixmapObject", "SetPixmap1 length=" + data.length);
		// Copies the bytes, so later changes to the caller's array do not affect this object.
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}
	
	/**
	 * Decodes only while bitmap is null, so bytes set after a bitmap exists are ignored until
	 * recycle runs. It returns null when there are no bytes or decoding fails.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null && data != null) {
			decodeOptions.inPurgeable = true;
			decodeOptions.inScaled = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			Log.d("PixmapObject", "getBitmap length=" + data.length + ", size=" + (bitmap != null ? bitmap.getByteCount() : 0));
		}
		return bitmap;
	}
	
	public String getKey() {
		return key;
	}
	
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
}
