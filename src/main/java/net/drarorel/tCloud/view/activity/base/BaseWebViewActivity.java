/*
 * Web-view screen base. It uses base_webview_activity as its layout and binds the web view, the
 * error view and a retry button. It keeps the title bar instead of hiding it.
 */
package net.drarorel.tCloud.view.activity.base;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

public class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.progress_webview)
    protected ProgressWebView mProgressWebView;

    @BindView(R.id.error_layout)
    protected View mErrorLayout;
    /**
     * Hides BaseActivity's field of the same name. initTitleBar sets it to the same TitleBar
     * instance the base found.
     */
    protected TitleBar mTitleBar;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        this.mTitleBar = titleBar;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.base_webview_activity;
    }

    /**
     * Empty here; subclasses override it to react to the retry button.
     */
    @OnClick(R.id.retry)
    protected void errorRetry() {

    }
}
