/*
 * Wraps one GestureDrawline that fills this frame and forwards clearDrawlineState to it; the
 * drawing board does the touch handling and calls the callback given here.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码区域：装着九宫格画板（GestureDrawline），用 setParentView 放进页面里的容器。
 * isVerify 为 true 时校验 passWord，否则为设置新手势。
 */
public class GestureContentView extends FrameLayout {
    private final GestureDrawline gestureDrawline;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 放进父容器，铺满它 */
    public void setParentView(ViewGroup parent) {
        // A view can have only one parent, so call this once; a second call while attached makes
        // ViewGroup.addView throw IllegalStateException.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** delayTime 毫秒后清掉已画的手势 */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
