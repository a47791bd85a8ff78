/*
 * Shows a web page or remote file in a WebView with an adjustable text size. onCreate sets the
 * layout, binds the views and calls initData. initData hides the reader container, enables zoom
 * and JavaScript, and applies the saved font level. It then loads the "url" extra as given, or,
 * when a "type" extra is present, prefixes it with a fixed host and wraps download links in an
 * online document viewer. setting() opens a dialog whose choice is applied through fontSetting and
 * saved, and the back layout ends the activity with result code 300.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.widget.RangeBar;
import net.drarorel.utils.SharedPfUtil;

public class WebActivity extends ActivityController {

    @BindView(R.id.web_content)
    WebView web_content;

    @BindView(R.id.readerview_container)
    FrameLayout mReaderViewContainer;

    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;

    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    /**
     * Assigned in initData only; fontSetting dereferences it, so it must run after initData.
     */
    WebSettings webSetting;

    private Context mContext;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_file);
        ButterKnife.bind(this);
        mContext = this ;
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        if (web_content != null) {
            mReaderViewContainer.setVisibility(View.GONE);
            web_content.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webSetting = web_content.getSettings();
            webSetting.setSupportZoom(true);
            webSetting.setJavaScriptEnabled(true);

            //WebView 加载已保存的字号
            int fontSetting = SharedPfUtil.getParam(mContext,"fontSetting",1);
            fontSetting(fontSetting);

            // This onReceivedError overload is called for failed subresources as well as the main
            // page, so a single failed resource also shows the toast.
            web_content.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Toast.makeText(mContext,"加载失败!",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            String url = intent.getStringExtra("url");
            String type = intent.getStringExtra("type");//读文件

            // With an empty or missing url, the activity shows a toast and loads nothing.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(mContext,"地址不存在",Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(type)){
                    web_content.loadUrl(url);
                }else {
                    // When type is set, url is treated as a path on the fixed host.
                    String reqUrl = "http://mobile.example" + url;
                    if (reqUrl.contains("download2.aspx?downID")){
                        // The full address is percent-encoded so its ':', '/', '?' and '=' stay
                        // inside the single src value of the viewer URL.
                        reqUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(reqUrl);
                    }
                    web_content.loadUrl(reqUrl);
                }
            }
        }

    }
    /**
     * 返回
     */
    @OnClick(R.id.hd_back_layout)
    public void goBack() {
        forResult();
    }


    /**
     * 字号设置
     */
    @OnClick(R.id.hd_right_btn)
    public void setting(){
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // The RangeBar reports the tapped level; each tap applies the zoom at once
                        // and saves it for the next time this screen opens.
                        RangeBar rangeBar = (RangeBar) v.findViewById(R.id.rangeBar);
                        rangeBar.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {
                            @Override
                            public void onClick(int point) {
                                fontSetting(point);
                                SharedPfUtil.setParam(mContext,"fontSetting",point);
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.seekbar_layout)
                .setDimAmount(0.1f)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * The result intent is empty; callers get only the code 300.
     */
    public void forResult() {
        Intent intent = new Intent();
        setResult(300, intent);
        finish();
    }

    /**
     * Maps levels 0 to 4 to text zoom of 50, 100, 150, 180 and 200 percent; any other value leaves
     * the current zoom unchanged.
     */
    public void fontSetting(int point){
        switch(point){
            case 0:
                webSetting.setTextZoom(50);
                break;
            case 1:
                webSetting.setTextZoom(100);
                break;
            case 2:
                webSetting.setTextZoom(150);
                break;
            case 3:
                webSetting.setTextZoom(180);
                break;
            case 4:
                webSetting.setTextZoom(200);
                break;
        }
    }

}
