/*
 * Parses the dic extra as a JSON object, titles the screen with its fileName and loads its file
 * URL into a JavaScript-enabled WebView; when there is no file, it shows the tv_content view
 * instead.
 */
package net.drarorel.tCloud.feature.ui.readfile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * Reads a manuscript's original file in a web view. Opened by the page's AppIntent
 * "magazineReadDownload" action with the extras dic (the page's JSON: file, fileName) and paperId.
 */
public class ByWebViewActivity extends BaseActivity {
    private Map<String, String> dic;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_by_web_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Gson returns null when the extra is absent, and both the title code and setViews check
        // for that.
        dic = new Gson().fromJson(getIntent().getStringExtra("dic"), Map.class);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        // Falls back to "原文" when there is no map or the file name is empty.
        titleBar.setTitle(dic == null || TextUtils.isEmpty(dic.get("fileName")) ? "原文" : dic.get("fileName"));
    }

    @Override
    protected void setViews() {
        super.setViews();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String file = dic == null ? null : dic.get("file");
        // An empty or missing file leaves the WebView blank and makes the tv_content view visible.
        if (TextUtils.isEmpty(file)) {
            findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(file);
        }
    }
}
