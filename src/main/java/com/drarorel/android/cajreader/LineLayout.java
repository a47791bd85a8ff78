/*
 * Holds one laid-out text line: the left x of each character, the line's top and height, and a
 * width added to the last offset to give the right edge. charIndexAt uses these offsets to map a
 * point to a character index.
 */
package com.drarorel.android.cajreader;

import android.graphics.Rect;

public class LineLayout {
	public int charCount;
	public int lineHeight;
	public int[] charOffsets;
	public int lineTop;
	public int lineWidth;
	public String text;

	public LineLayout(int count, int height, int top, int[] offsets, int w, String t) {
		charCount = count;
		lineHeight = height;
		lineTop = top;
		// A null offsets array is replaced by a zero-filled one of length count.
		if (offsets == null)
			charOffsets = new int[count];
		else
			charOffsets = offsets;
		lineWidth = w;
		text = t;
	}

	/**
	 * Needs charCount of at least 1, because it reads the first and last offsets.
	 */
	public Rect getBounds() {
		return new Rect(charOffsets[0], lineTop, charOffsets[charCount - 1] + lineWidth, lineTop + lineHeight);
	}

	public boolean contains2(int x, int y) {
		if (charCount > 0) {
			return (new Rect(charOffsets[0], lineTop, charOffsets[charCount - 1] + lineWidth, lineTop + lineHeight).contains(x, y));
		}
		else {
			return false;
		}
	}

	/**
	 * Guesses the index by proportion and then steps toward x; returns -1 outside the line.
	 * Example: offsets {0,10,20,30}, lineWidth 10, x 25 gives guess 2; 20 ≤ 25 and 30 is not < 25,
	 * so the result is 2.
	 */
	public int charIndexAt(int x, int y) {
		if (!contains2(x, y)) return -1;
		// 按比例估算起点，再前后调整到包含 x 的字符
		int start = (int)((x - charOffsets[0]) / ((float)(charOffsets[charCount - 1] + lineWidth - charOffsets[0])) * charCount);
		while (true) {
			if (start <= charCount - 2) {
				if (charOffsets[start] <= x) {
					if (charOffsets[start + 1] < x) {
						start++;
						continue;
					}
					return start;
				}
			}
			else if (start != charCount - 1 || charOffsets[start] <= x) {
				return charCount - 1;
			}
			start--;
		}
	}
}
