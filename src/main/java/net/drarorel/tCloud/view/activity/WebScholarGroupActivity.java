/*
 * Shows a page from the web_url extra in the base web view, with a back button that walks the
 * WebView history before leaving. initTitleBar stores the bound title bar and wires that button.
 * setViews creates the WebViewClient once. onCreate reads the extras and calls loadHtml, which
 * configures settings by web_type and loads the page.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseWebViewActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class WebScholarGroupActivity extends BaseWebViewActivity {
    private String url;
    private int type;
    private WebSettings mWebSettings;
    private MyWebViewClient mWebViewClient;

    @Override
    protected void initTitleBar(TitleBar mTitleBarBind) {
        // Keeps the bar passed in, so later code, including the client's title updates, uses this
        // instance.
        mTitleBar = mTitleBarBind;
        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first pops the WebView history; only when there is none does it close the
                // activity.
                if (mProgressWebView.canGoBack()) {
                    mProgressWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra("web_url");
            type = i.getIntExtra("web_type", 0);
        }

        if (url != null) {
            loadHtml();
        }
    }


    @Override
    protected void setViews() {
        super.setViews();
        // Guarded so that repeated setViews calls reuse one client instead of replacing it.
        if (mWebViewClient == null) {
            mWebViewClient = new MyWebViewClient();
        }
    }

    private void loadHtml() {
        mWebSettings = mProgressWebView.getSettings();
        // Type 0 fits the page to the screen with the default client. Type 1 also enables
        // JavaScript, pinch zoom without on-screen controls, single-column layout and this
        // activity's client. Other types load nothing.
        switch (type) {
            case 0:
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setUseWideViewPort(true);
                mProgressWebView.loadUrl(url);
                break;
            case 1:
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setDisplayZoomControls(false);
                mWebSettings.setBuiltInZoomControls(true);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                mProgressWebView.setWebViewClient(mWebViewClient);
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mProgressWebView.loadUrl(url);
                break;
        }
    }

    private class MyWebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The title set here belongs to the page being left, since the new one has not loaded
            // yet. On API 21 and above, the request is loaded in this view and consumed.
            mTitleBar.setTitle(view.getTitle());
            if (Build.VERSION.SDK_INT >= 21) {
                view.loadUrl(request.getUrl().toString());
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return true;
        }

    }
}
