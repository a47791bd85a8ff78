/*
 * Draws one page inside a 5-pixel frame, or an animated loading spinner while the page image is
 * not ready. setViewPages fixes the page rectangle and spinner position, layoutView places the
 * view and starts a frame timer, and onDraw asks the render view for the page image, drawing it
 * with its notes and text selection once present. The timer ticks on a background thread and posts
 * to frameHandler, which invalidates on the view's thread. A static counter caps running timers at
 * three across all instances, and drawing the page or calling close stops this view's timer.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.drarorel.android.cajreader.PageRender;
import com.drarorel.android.cajreader.PixmapObject;
import com.drarorel.android.cajreader.R;
import com.drarorel.android.cajreader.note.NoteObject;
import com.drarorel.android.cajreader.note.NotePage;

import java.util.Timer;
import java.util.TimerTask;

public class TiledView extends View {
	Paint paint = new Paint();
	PageRender.MyView renderView;
	PageItem topPageObject = null;
	PageItem secondPageObject = null;
	Rect pageBounds = new Rect();
	Rect loadingBounds = new Rect();
	Bitmap pageBitmap = null;
	int frameIndex = 0;
	int iconHalfSize;
	/**
	 * Twelve spinner frames, decoded once by the first instance and shared by all later ones.
	 */
	static Bitmap loadingFrames[];
	/**
	 * Created without a Looper, so it runs on the thread that constructs the view, letting timer
	 * ticks trigger redraws on that thread.
	 */
	private Handler frameHandler = new Handler() {
		public void handleMessage(Message message) {
			if (message.what == 0)
				TiledView.this.invalidate();
			super.handleMessage(message);
		}
	};
	/**
	 * Counts frame timers running across all instances; layoutView starts no new timer once this
	 * reaches 3.
	 */
	static int activeTimerCount = 0;
	Timer frameTimer = null;

	public TiledView(Context context) {
		super(context);
	}

	public TiledView(Context context, PageRender.MyView myView) {
		super(context);
		this.renderView = myView;
		setBackgroundResource(R.drawable.view_frame);
		Resources resources = getResources();
		this.paint.setAntiAlias(true);
		if (loadingFrames == null) {
			loadingFrames = new Bitmap[12];
			loadingFrames[0] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading0);
			loadingFrames[1] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading1);
			loadingFrames[2] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading2);
			loadingFrames[3] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading3);
			loadingFrames[4] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading4);
			loadingFrames[5] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading5);
			loadingFrames[6] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading6);
			loadingFrames[7] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading7);
			loadingFrames[8] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading8);
			loadingFrames[9] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading9);
			loadingFrames[10] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading10);
			loadingFrames[11] = BitmapFactory.decodeResource(resources,
					R.drawable.blue_loading11);
		}
		this.iconHalfSize = (resources
				.getDimensionPixelSize(R.dimen.icon_size) / 2);
	}

	private void drawPage(Bitmap bitmap, Canvas canvas) {
		if (this.frameTimer != null) {
			// The page is ready, so the spinner timer is stopped and its slot in activeTimerCount
			// released.
			activeTimerCount = -1 + activeTimerCount;
			this.frameTimer.cancel();
			this.frameTimer = null;
		}
		canvas.drawBitmap(bitmap, null, this.pageBounds, this.paint);
		
		// Notes and selection are offset by frameOrigin and scaled by the page scale times the
		// device DPI, so they line up with the page bitmap.
		NotePage notePage = renderView.getPageObjects(this.topPageObject.page,
				false);
		if (notePage != null && renderView.canShowNote())
			notePage.draw(canvas, this.paint,
					this.topPageObject.frameOrigin, this.topPageObject.scale
							* this.renderView.getDeviceDPI());
		NoteObject selectText = renderView.getSelectTextObject(this.topPageObject.page);
		if (selectText!=null) {
			selectText.draw(canvas, this.paint,topPageObject.frameOrigin,this.topPageObject.scale*this.renderView.getDeviceDPI());
		}
	}

	public void close() {
		if (this.frameTimer != null) {
			activeTimerCount = -1 + activeTimerCount;
			this.frameTimer.cancel();
			this.frameTimer = null;
			this.pageBitmap = null;
		}
	}

	public int getTopPage() {
		return this.topPageObject.page;
	}

	public PageItem getTopPageObject() {
		return this.topPageObject;
	}

	public void layoutView(int left, int top, int right,
			int bottom) {
		this.frameIndex = 0;
		// The view extends 5 pixels beyond the given bounds on each side for the frame;
		// setViewPages shifts the page origin by the same 5.
		layout(left - 5, top - 5, right + 5, bottom + 5);
		setVisibility(View.VISIBLE);
		if (this.frameTimer == null) {
			int timerCount = activeTimerCount;
			if (timerCount < 3) {
				activeTimerCount = timerCount + 1;
				this.frameTimer = new Timer();
				// The first frame advance comes after one second and then every 200 ms, so a full
				// cycle of 12 frames takes 2.4 seconds.
				this.frameTimer.schedule(new TimerTask() {
					public void run() {
						TiledView.this.frameIndex = (1 + TiledView.this.frameIndex);
						if (TiledView.this.frameIndex >= 12)
							TiledView.this.frameIndex = 0;
						TiledView.this.frameHandler.sendEmptyMessage(0);
					}
				}, 1000L, 200L);
			}
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.topPageObject == null) {
			return;
		}
		PixmapObject pixmapObject = this.renderView.getPageImage(
				this.topPageObject.page, this.topPageObject.scale, 1);
		if ((pixmapObject != null) && (pixmapObject.getBitmap() != null)) {
			drawPage(pixmapObject.getBitmap(), canvas);
			return;
		}
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.WHITE);
		// Placeholder while loading: white fill inside the 5-pixel frame, then the current spinner
		// frame.
		canvas.drawRect(5.0F, 5.0F, getWidth() - 5, getHeight() - 5,
				this.paint);
		canvas.drawBitmap(loadingFrames[this.frameIndex], null,
				this.loadingBounds, this.paint);
	}

	public void setViewPages(PageItem topPage,
			PageItem secondPage) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int statusBarHeight;
		try {
			// Reads the status bar height from a hidden platform resource by reflection; any
			// failure sets it to 0, so the full display height is used.
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimenInstance = dimenClass.newInstance();
			int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(
					dimenInstance).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		} catch (Exception exception) {
			exception.printStackTrace();
			statusBarHeight = 0;
		}
		int screenHeight = displayMetrics.heightPixels - statusBarHeight;
		int screenWidth = displayMetrics.widthPixels;
		this.topPageObject = topPage;
		this.secondPageObject = secondPage;
		if (topPage != null) {
			// This changes the caller's PageItem, so the shifted origin is also what drawPage
			// later uses for notes and selection.
			topPage.frameOrigin.x += 5;
			topPage.frameOrigin.y += 5;
			this.pageBounds.set(topPage.frameOrigin.x, topPage.frameOrigin.y,
					topPage.width + topPage.frameOrigin.x,
					topPage.height + topPage.frameOrigin.y);
			int maxWidth = Math.min(screenWidth, topPage.width);
			int maxHeight = Math.min(screenHeight, topPage.height);
			// The spinner is centred in the rectangle from the origin to the page size clipped to
			// the screen: origin (5,5) with 1080 by 1800 gives centre (542,902), and an
			// iconHalfSize of 24 gives bounds (518,878) to (566,926).
			this.loadingBounds.set(topPage.frameOrigin.x, topPage.frameOrigin.y, maxWidth, maxHeight);
			this.loadingBounds.set(-this.iconHalfSize
					+ this.loadingBounds.centerX(), -this.iconHalfSize
					+ this.loadingBounds.centerY(),
					this.iconHalfSize + this.loadingBounds.centerX(),
					this.iconHalfSize + this.loadingBounds.centerY());
		}
	}
}
