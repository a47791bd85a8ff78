/*
 * An image view whose measured width and height are both fixed to a third of the screen width,
 * less a 4 dip margin, whatever the layout asks for.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.drarorel.tCloud.assistant.util.OtherUtils;

/**
 * 固定大小的imageview
 */
public class SquareImageView extends AppCompatImageView {
    Context mContext;
    int mWidth;
    public SquareImageView(Context context) {
        this(context,null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Computed once, at construction. If the screen width is 1080 and dip2px gives 12, then
        // mWidth is (1080-12)/3 = 356, and integer division drops any remainder.
        mWidth=(OtherUtils.getWidthInPx(mContext)-OtherUtils.dip2px(mContext,4f))/3;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so match_parent or fixed sizes in the layout have no
        // effect on this view.
        setMeasuredDimension(mWidth, mWidth);
    }
}
