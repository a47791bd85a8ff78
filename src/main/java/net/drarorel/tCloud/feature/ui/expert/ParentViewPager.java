/*
 * ViewPager that takes a gesture for itself once the finger has travelled farther sideways than
 * vertically since touching down, so horizontal swipes page even when they begin over child views.
 * Every other case uses ViewPager's own interception.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ParentViewPager extends ViewPager {


    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 private float xDistance, yDistance, xLast, yLast;
  
 @Override
 public boolean onInterceptTouchEvent(MotionEvent event) {
  switch (event.getAction()) {
  case MotionEvent.ACTION_DOWN:
   xDistance = yDistance = 0;
   xLast = event.getX();
   yLast = event.getY();
   break;
  case MotionEvent.ACTION_MOVE:
   float curX = event.getX();
   float curY = event.getY();
  
   // Distances add up the absolute steps: moves of (5,2) then (3,4) give 8 against 6, so the pager
   // intercepts.
   xDistance += Math.abs(curX - xLast);
   yDistance += Math.abs(curY - yLast);
   xLast = curX;
   yLast = curY;

   if(xDistance > yDistance){
       return true;
   }

   }  
  return super.onInterceptTouchEvent(event);
 }

}
