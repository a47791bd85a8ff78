/*
 * Detects horizontal swipes and two-finger pinches on a container and routes them to a
 * SwipeListener and to the page view held in view1. Every intercepted event first passes through
 * onTouch1 for swipe detection, then view1.touchEvent gets the first chance to consume it.
 * Two-pointer gestures are intercepted and fed through onTouchEvent into a ScaleGestureDetector,
 * whose listener forwards step scale ratios to view1. view1 must be assigned before the first
 * touch arrives, since both touch paths call it without a null check.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.LinearLayout;

import com.drarorel.android.cajreader.PageRender;

public class MyLinearLayout extends LinearLayout {
	public static String TAG = "MyLinearLayout";
	private float downX;
	private float currentX;
	/**
	 * Set once a swipe has fired so later moves of the same gesture report nothing more; reset on
	 * each ACTION_DOWN.
	 */
	private boolean swipeHandled;

	public MyLinearLayout(Context context) {
		super(context);
		initScaleDetector(context);
		
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleDetector(context);
	}

   public MyLinearLayout.SwipeListener mListener = null;
   public ScaleGestureDetector scaleGestureDetector;
   public PageRender.MyView view1;
   public interface SwipeListener {  
       public void onSwipeRight();  
       public void onSwipeLeft();  
   }
   private void initScaleDetector(Context context)
   {
       scaleGestureDetector = new ScaleGestureDetector(context, scaleListener);
   }
   ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
       private float previousSpan, currentSpan;

       @Override
       public boolean onScale(ScaleGestureDetector detector) {
           currentSpan = detector.getCurrentSpan();
           // The ratio is to the previous event rather than to the gesture start, so view1.onScale
           // receives step factors: spans 200, 220, 242 give 1.1 and then 1.1.
           float scale = currentSpan / previousSpan;

           Log.d(TAG, "onScale "+scale);
           view1.onScale(scale);
           previousSpan = currentSpan;
           return true;
       }

       @Override
       public boolean onScaleBegin(ScaleGestureDetector detector) {
           Log.d(TAG, "onScaleBegin "+detector.getScaleFactor());

           // Seeding both spans here makes the first onScale ratio relative to the span at gesture
           // start instead of a value left from an earlier gesture.
           previousSpan = currentSpan = detector.getCurrentSpan();
           return true;
       }

       @Override
       public void onScaleEnd(ScaleGestureDetector detector) {
           Log.d(TAG, "onScaleEnd "+detector.getScaleFactor());
       }
   };

   @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onInterceptTouchEvent "+ev.getAction()+" Pointer="+ev.getPointerCount());
        onTouch1(ev);
        if (view1.touchEvent(ev))
        {
            return true;
        }

        // Two-finger gestures are taken over for scaling
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)
        {
            if (ev.getPointerCount() == 2)
            {
                // Redirecting to onTouchEvent and intercepting means the child views stop
                // receiving this gesture while two fingers are down.
                onTouchEvent(ev);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouch1(MotionEvent event) {  
       switch (event.getAction()) {  
       case MotionEvent.ACTION_DOWN:  
           downX = event.getX();  
           swipeHandled = false;
           return true;  
       case MotionEvent.ACTION_MOVE:  
           if (swipeHandled) {
               return true;
           }
           currentX = event.getX();  
           break;  
       default:  
           return false;  
       }  
       // Set some threshold.  
       if (Math.abs( downX - currentX ) > 20) {  
           swipeHandled = true;
           // Left.  
           if ((downX - currentX) < 0) {  
               if (mListener != null) {  
                   mListener.onSwipeLeft();                          
                   return true;  
               }  
           }  
           // Right.  
           if ((downX - currentX) > 0) {  
               if (mListener != null) {  
                   mListener.onSwipeRight();  
               }  
           }  
       } else {  
           Log.i(TAG, "Swipe was only " + Math.abs(downX - currentX) + " long, need at least " + 20);                                  
           return false;  
       }         
       return true;  
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent "+event.getAction());

        if (view1.touchEvent(event))
        {
            return true;
        }

        scaleGestureDetector.onTouchEvent(event);
        // Returning true even when nothing consumed the event keeps the later events of the
        // gesture coming to this layout.
        return true;
    }
}
