/*
 * Shows one web page under a title bar with a back icon. newInstance stores the url and title in
 * the arguments Bundle. initUI reads them back, fills the title and sets up the WebView, and
 * initData then loads the url into the WebView that initUI found.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseFragment;

/**
 * 显示一个网页（如 file:///android_asset/service.html）
 */
public class WebFragment extends BaseFragment {

    private String url;
    private String title;
    private WebView webView;

    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        args.putString("url", url);
        args.putString("title", title);
        fragment.url = url;
        fragment.title = title;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initUI() {
        // Reading from the arguments, not only from the fields set in newInstance, keeps url and
        // title after the system recreates the fragment, when those fields start out null.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            title = args.getString("title");
        }
        TextView tvTitle = findView(R.id.tvTitle);
        tvTitle.setText(title);
        ImageView ivLeft = findView(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findView(R.id.webView);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // A null url, for example when the fragment was made without newInstance, leaves the page
        // blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return url;
    }
}
