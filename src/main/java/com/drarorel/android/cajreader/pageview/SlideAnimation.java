/*
 * Extends TranslateAnimation so it can still run as an ordinary view animation, or be stepped by
 * hand on the main thread through play(). play() computes the interpolated positions itself and
 * reports them to the listener instead of moving the view.
 */
package com.drarorel.android.cajreader.pageview;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * A TranslateAnimation that can also be played by hand with play(): every 16 ms the listener gets
 * the view, the elapsed fraction and the distance moved since the previous update.
 */
public class SlideAnimation extends TranslateAnimation {

	public interface AnimationUpdateListener {
		void onUpdate(View view, float percentTime, float deltaX, float deltaY, float velocityX);
	}

	private final float fromX, toX, fromY, toY;
	private final View view;
	private AnimationUpdateListener updateListener;

	public SlideAnimation(float fromX, float toX, float fromY, float toY, View view) {
		super(fromX, toX, fromY, toY);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.view = view;
	}

	public void setUpdateListener(AnimationUpdateListener listener) {
		this.updateListener = listener;
	}

	public void play() {
		final Handler handler = new Handler(Looper.getMainLooper());
		final long start = SystemClock.uptimeMillis();
		// The duration is at least 1 ms, so computing the elapsed fraction never divides by zero.
		final long duration = Math.max(1, getDuration());
		handler.post(new Runnable() {
			float lastX = fromX;
			float lastY = fromY;

			@Override
			public void run() {
				// t is clamped to 1 so the final update lands exactly on toX/toY and ends the
				// loop. With fromX 0, toX 100, a duration of 160 ms and no interpolator, the
				// repost after 16 ms gives t 0.1, x 10, deltaX 10 and velocityX 0.625.
				float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
				float f = getInterpolator() != null ? getInterpolator().getInterpolation(t) : t;
				float x = fromX + (toX - fromX) * f;
				float y = fromY + (toY - fromY) * f;
				if (updateListener != null) {
					// velocityX divides by the nominal 16 ms frame, not by the time that actually
					// elapsed.
					updateListener.onUpdate(view, t, x - lastX, y - lastY, (x - lastX) / 16f);
				}
				lastX = x;
				lastY = y;
				if (t < 1f) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}
}
