/*
 * Overrides onScrollChanged to pass every scroll change to the single listener and then check the
 * two boundary cases, the top first.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll offsets to one listener, and when the page reaches its top or
 * its end.
 */
public class MyWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            // At t == 0 only onPageTop fires, so a page too short to scroll never reports
            // onPageEnd.
            if (t == 0) {
                mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
            } else if (getContentHeight() * getScale() - (getHeight() + t) < 1) {
                mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
            }
        }
    }
}
