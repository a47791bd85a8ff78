/*
 * Lets a list item be dragged sideways while keeping normal vertical scrolling. dispatchTouchEvent
 * records the touched item and decides, from the distance moved since ACTION_DOWN, whether the
 * gesture is a horizontal drag. Once it is, onTouchEvent reports per-move x deltas and the final
 * direction to the SlidingListener and consumes the events instead of letting the list scroll.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class MyListView extends ListView {
	private int downX;
	private int downY;
	private int currentX;
	private int currentY;
	/**
	 * touchSlop is the platform's minimum movement for a drag; lastX is the x of the previous
	 * event, used for per-move deltas.
	 */
	private int touchSlop,lastX;
	private boolean isDragging;
	private View touchedView;// 滑动的ITEM VIEW
	private int touchedPosition;// 滑动的ITEM 位置
	boolean isSwipingLeft = false;
	private SlidingListener slidingListener;

	public interface SlidingListener {
		/**
		 * 每次item发生变化的时候回调
		 * @param targetView item view
		 * @param deltaX 每移动一次x轴的变化量，负数表示向左移动
		 */
		public void onSlide(View targetView, int deltaX);

		/**
		 * 滑动事件结束时回调
		 *
		 * @param targetView item view
		 * @param isSwipingLeft   向左滑动
		 */
		public void onSlideEnd(View targetView, boolean isSwipingLeft);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int xPosition = (int) ev.getX();
		int yPosition = (int) ev.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				downX = xPosition;
				downY = yPosition;

				lastX = xPosition;
				touchedPosition = pointToPosition(xPosition, yPosition);// 找到点击的那个item position
				// The child index is the adapter position minus the first visible position;
				// getChildAt returns null when the down point hits no item, and the listener then
				// receives null.
				touchedView = getChildAt(touchedPosition
						- getFirstVisiblePosition());
                isSwipingLeft = false;

			}
			break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE: {
				currentX = xPosition;
				currentY = yPosition;

				int deltaX = currentX - downX;
				int deltaY = currentY - downY;
				// Example with touchSlop 16: down at (100,50) and a move to (130,55) give dx 30
				// and dy 5, so dragging starts and stays set until ACTION_UP reaches onTouchEvent.
				if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < touchSlop) {
					isDragging = true;
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isDragging == false) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				//滚动或拖动时回调
				if (slidingListener != null) {
					slidingListener.onSlide(touchedView, (int) ev.getX() - lastX);
				}
                // Only the direction of the latest move decides isSwipingLeft, so a drag whose
                // last move goes right reports false even if it went left overall.
                isSwipingLeft = (int) ev.getX() - lastX < 0;
				lastX = (int) ev.getX();

			}
			break;
			case MotionEvent.ACTION_UP: {

				isDragging = false;
				//是否向左侧划出
				if (slidingListener != null) {
					slidingListener.onSlideEnd(touchedView, isSwipingLeft);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * 开启滑动的监听器
	 */
	public void setSlidingListener(SlidingListener slidingListener) {
		this.slidingListener = slidingListener;
	}
}
