// Stand-in for the document viewer module's DocViewerActivity (a Kotlin module, not served): a
// plain screen that opens the document's URL in a WebView. Companion.launchDocViewer starts it.
package com.drarivel.lib.doc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The type extra is written but never read here: whatever the type, the screen just loads the URL
 * in a WebView, titled by the title or else the file name.
 */
public class DocViewerActivity extends Activity {
    public static final String EXTRA_TYPE = "doc_type";
    public static final String EXTRA_URL = "doc_url";
    public static final String EXTRA_TITLE = "doc_title";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void launchDocViewer(Context context, int type, String url, String title, String fileName) {
            Intent intent = new Intent(context, DocViewerActivity.class);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title != null ? title : fileName);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) setTitle(title);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) webView.loadUrl(url);
    }
}
