/*
 * Shows the user agreement by loading a fixed remote page into a WebView on a BaseActivity screen.
 * The layout comes from setLayoutResouceId, the title bar gets a back arrow that finishes the
 * screen, and initData loads the page. initData dereferences webView, so it can only run after
 * AgreementActivity_ViewBinding has filled that field. Two helpers turn a file under assets into a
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
 * describe:用户协议
 */

public class AgreementActivity extends BaseActivity {
    /**
     * Null until the view binding sets it from the web_view id, and null again after unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("用户协议");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on before loadUrl so the page's scripts already run during the
        // first load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://content.example/Editor/2022/0812/ty/b9e4cd6c-7ad3-41db-a343-e9b8950395e2.html");
    }

    /**
     * 读取assets目录下文件的内容
     *
     * @param fileName assets中的文件名
     * @return 文件内容，读取失败时为null
     */
    public String initAssets(String fileName) {
        // Stays null when opening the asset throws, so a missing file gives null rather than an
        // empty string.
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
     * Decodes as UTF-8 and puts a "\n" after every line, so "a\r\nb" comes back as "a\nb\n" and an
     * empty stream as "". A read error returns the lines read so far.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = null;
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

    /**
     * The same layout is returned by IcpActivity and PrivacyActivity; all three need only its
     * web_view.
     */
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_agrement;
    }
}
