/*
 * Binds ReadFileActivity's fields to views in its layout and sends clicks on the tool button and
 * the back layout to goLiterature and goBack. The one-argument constructor searches the window's
 * decor view. unbind nulls every bound field and removes both listeners, and a second call throws
 * IllegalStateException. No listener is set here for the share image; ReadFileActivity attaches it
 * in setShareDocumentListener.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ReadFileActivity_ViewBinding implements Unbinder {
    private ReadFileActivity target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields are nulled.
     */
    private View viewHdRightBtnTool;
    private View viewHdBackLayout;

    public ReadFileActivity_ViewBinding(ReadFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing, and the quoted text names the field in the
     * error; DebouncingOnClickListener drops rapid repeat clicks.
     */
    public ReadFileActivity_ViewBinding(final ReadFileActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.hd_right_btn_tool, "field 'hd_right_btn_tool' and method 'goLiterature'");
        target.hd_right_btn_tool = Utils.castView(view, R.id.hd_right_btn_tool, "field 'hd_right_btn_tool'", TextView.class);
        viewHdRightBtnTool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goLiterature();
            }
        });

        target.hd_right_btn_share = Utils.findRequiredViewAsType(source, R.id.iv_hd_right_btn_share, "field 'hd_right_btn_share'", ImageView.class);

        View view1 = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'goBack'");
        target.hd_back_layout = Utils.castView(view1, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
        viewHdBackLayout = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
        target.mReaderViewContainer = Utils.findRequiredViewAsType(source, R.id.readerview_container, "field 'mReaderViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ReadFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.hd_right_btn_tool = null;
        target.hd_right_btn_share = null;
        target.hd_back_layout = null;
        target.mReaderViewContainer = null;

        viewHdRightBtnTool.setOnClickListener(null);
        viewHdRightBtnTool = null;
        viewHdBackLayout.setOnClickListener(null);
        viewHdBackLayout = null;
    }
}
