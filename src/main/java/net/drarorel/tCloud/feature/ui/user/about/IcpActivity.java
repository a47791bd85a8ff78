/*
 * Shows the ICP filing system page named in its title inside a WebView, built like
 * AgreementActivity: the layout, a back arrow that finishes, and initData enabling JavaScript
 * before loading the page into the bound webView.
 */
package net.drarorel.tCloud.feature.ui.user.about;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class IcpActivity extends BaseActivity {

    /**
     * Set by IcpActivity_ViewBinding; null before that and after unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, IcpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("ICP/IP地址/域名信息备案管理系统");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://beian.miit.gov.cn/");
    }

    @Override
    protected int setLayoutResouceId() {
        // Reuses the agreement layout because it holds the web_view this screen needs.
        return R.layout.activity_agrement;
    }
}
