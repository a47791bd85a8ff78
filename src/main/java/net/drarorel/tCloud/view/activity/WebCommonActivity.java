/*
 * Shows a web page in the base class's progress web view, configured from intent extras: a URL, a
 * load type, a title and an initial scale. onCreate reads the extras, applies the scale and sets
 * up the title bar, then hands off to loadHtml. loadHtml picks the WebView settings by type before
 * loading the URL. The title bar's back button simply finishes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseWebViewActivity;

public class WebCommonActivity extends BaseWebViewActivity{
    private String url;
    private int type;
    private String title,scale;
    private WebSettings mWebSettings;
    /**
     * Sentinel for web_scale meaning the WebView's default zoom is kept; any other numeric string,
     * such as "150", is passed to setInitialScale.
     */
    private static final int DEFAULT_SCALE=-1;
    public static Intent getCallIntent(Context context){
        return new Intent(context, WebCommonActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra("web_url");
            type = i.getIntExtra("web_type", 0);
            title=i.getStringExtra("web_title");
            scale=i.getStringExtra("web_scale");
        }
        // scale arrives as a string and is parsed here; a null extra skips scaling entirely.
        if (scale != null && Integer.valueOf(scale)!=DEFAULT_SCALE) {
            mProgressWebView.setInitialScale(Integer.valueOf(scale));
        }
        mWebSettings= mProgressWebView.getSettings();

        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(title)){
            mTitleBar.setTitle(title);
        }
        mTitleBar.setTitleColor(Color.WHITE);
        // Without a web_url nothing is loaded, leaving the title bar over an empty view.
        if (url!=null){
            loadHtml();
        }
    }

    private void loadHtml() {
        // Type 0 fits wide pages to the screen without enabling JavaScript. Type 1 enables
        // JavaScript and keeps link navigation inside this view. Any other type loads nothing.
        switch (type){
            case 0:
                mWebSettings.setDisplayZoomControls(false);
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setUseWideViewPort(true);
                mProgressWebView.loadUrl(url);
                break;
            case 1:
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setDisplayZoomControls(false);
                mProgressWebView.setWebViewClient(new MyWebViewClient());

                mProgressWebView.loadUrl(url);
                break;
        }



    }

    /**
     * On API 21 and above, every followed link is loaded into the same view and the request is
     * consumed by returning true; older versions defer to the default behaviour.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

}
