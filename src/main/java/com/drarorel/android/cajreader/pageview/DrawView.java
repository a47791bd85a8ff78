/*
 * Collects drag gestures as boxes: a press starts a box at the finger, moves stretch it, and a
 * release normalises it and posts its four edges to PageRender. All boxes stay drawn as red
 * outlines until eraseLast removes the newest.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.drarorel.android.cajreader.PageRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A transparent layer over the page where the user drags a box. Each finished box is sent to
 * PageRender as message mode (share, OCR or picture search) with its left, top, right, bottom.
 */
public class DrawView extends View {
	private final int mode;
	private final List<Rect> boxes = new ArrayList<Rect>();
	private final Paint paint = new Paint();
	private Rect current;
	private int startX, startY;

	public DrawView(Context context, int width, int height, int mode) {
		super(context);
		this.mode = mode;
		setMinimumWidth(width);
		setMinimumHeight(height);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
	}

	public void eraseLast() {
		if (!boxes.isEmpty()) {
			boxes.remove(boxes.size() - 1);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = x;
				startY = y;
				// The box is added before it has any size, so a tap without movement posts a
				// zero-size box.
				current = new Rect(x, y, x, y);
				boxes.add(current);
				break;
			case MotionEvent.ACTION_MOVE:
				// Min and max keep left before right whichever way the finger drags: a start of
				// (300, 200) and a finger at (100, 50) give 100,50 to 300,200.
				current.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
				break;
			case MotionEvent.ACTION_UP:
				current.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
				// Edges are in this view's pixels, sent as a Vector in the order left, top, right,
				// bottom.
				Vector<Integer> box = new Vector<Integer>();
				box.add(current.left);
				box.add(current.top);
				box.add(current.right);
				box.add(current.bottom);
				PageRender.SendMessage(mode, 0, 0, box);
				break;
		}
		invalidate();
		// Returning true claims the gesture, so MOVE and UP arrive here after DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Rect r : boxes) {
			canvas.drawRect(r, paint);
		}
	}
}
