/*
 * Standalone screen that shows one fixed address in a WebView from its own layout, with zoom, wide
 * viewport and JavaScript enabled. Its client loads every followed link in the same view, and
 * onActivityResult only prints the result code.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import net.drarorel.tCloud.R;

public class X5DemoActivity extends AppCompatActivity {

    WebView mSuperWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_demo);
        mSuperWebView = (WebView) findViewById(R.id.super_webView);
        WebSettings webSetting = mSuperWebView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
       webSetting.setBuiltInZoomControls(true);
       webSetting.setLoadWithOverviewMode(true);
        // Loading the link itself and returning true keeps navigation inside this WebView instead
        // of handing it to another app.
        mSuperWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                webview.loadUrl(url);
                return true;
            }
        });

        // The address is a constant, so this screen always opens the same page.
        mSuperWebView.loadUrl("http://mobile-portal.example/JumpTo.aspx?mid=demo_user&token=YOUR_TOKEN_HERE&returnUrl=%2fEditorWorkPlace%2fEditHistory.aspx%3fnid%3d3919c378-3d28-4167-a9d0-4b51e4796504%26wid%3d4838522%26pid%3dad8d6361-1505-4049-b23d-058dfe88ab6b%26uid%3deditor_user");
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    System.out.println("resCode == " + resultCode);

  }
}
