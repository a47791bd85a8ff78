/*
 * Sets item spacing for a three-column RecyclerView grid based on each item's layout position.
 * Column 0 gets space on its right and column 1 gets none. The first row gets 2*space below, and
 * rows from the third on get 2*space above.
 */
package net.drarorel.tCloud.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义item间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space=0;
    public SpaceItemDecoration(int space) {
        this.space=space;
    }
    @Override 
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //默认3列,展示效果是 第一列左对齐，第三列右对齐，中间列左右间距相等
        int itemPosition=parent.getChildLayoutPosition(view);
        // With space 10, position 0 gets right 10 and bottom 20, position 4 in column 1 gets no
        // offsets, and position 7 gets top 20.
        int lineCount=itemPosition%3;
        if(lineCount==0){
            outRect.left=0;
            outRect.right=space;
        }
        if(lineCount==1){
            outRect.left=0;
            outRect.right=0;
        }
        if(itemPosition<3){
            outRect.bottom=2*space;
        }
        if(itemPosition>5){
            outRect.top=2*space;
        }
    }
}
