/*
 * Shows the privacy policy by loading a fixed remote page into a WebView on a BaseActivity screen,
 * with a title bar whose back arrow finishes the screen. initData enables JavaScript and loads the
 * page; it uses webView, so PrivacyActivity_ViewBinding must have set that field first. A static
 * start helper opens the screen from any Context, and two helpers read a file under assets into a
 * string.
 */
package net.drarorel.tCloud.feature.ui.user.about;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * describe:隐私政策
 */

public class PrivacyActivity extends BaseActivity {
    /**
     * Null until the view binding sets it from web_view, and null again after unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("隐私政策");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        // Enabled before loadUrl so scripts on the page run on the first load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://content.example/WKA/WebPublication/wkTextContent.aspx?navigationContentID=c446239e-738b-482b-ae31-6bcb2be2576d&mid=ty");
    }

    /**
     * 读取assets目录下文件的内容
     *
     * @param fileName assets中的文件名
     * @return 文件内容，读取失败时为null
     */
    public String initAssets(String fileName) {
        // Left null if the asset cannot be opened, so callers must tell a failure (null) from an
        // empty file ("\n"-free "").
        String string = null;
        try {
            //获取资源文件
            InputStream is = getAssets().open(fileName);
            string = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Reads the stream as UTF-8 line by line and appends "\n" after each line, so "x\ry" becomes
     * "x\ny\n". An empty stream gives "", and a read error keeps what was read before it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = null;
        // reader is null only when UTF-8 decoding is unsupported; the loop is then skipped and ""
        // returned.
        if (inputStreamReader != null) {
            reader = new BufferedReader(inputStreamReader);
        }
        StringBuilder sb = new StringBuilder("");
        String line;
        try {
            if (reader != null) {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected int setLayoutResouceId() {
        // Same layout as the agreement and ICP screens.
        return R.layout.activity_agrement;
    }
}
