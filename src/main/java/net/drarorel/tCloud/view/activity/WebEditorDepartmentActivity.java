/*
 * Extends the generic web screen to show one of four pages for the user's current magazine, picked
 * by the integer TAG extra. The four addresses are built when the instance is created from
 * LoginUser's currentMagazineID and differ only in the c parameter. onCreate enables JavaScript
 * and DOM storage, and onStart sets the title and loads the chosen page.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import net.drarorel.tCloud.R;
import net.drarorel.user.LoginUser;

public class WebEditorDepartmentActivity extends WebCommonActivity {

    /**
     * Read once during construction, so the URLs below reflect the magazine that was selected when
     * the activity was created.
     */
    private String currentMagazineID = LoginUser.getInstance().currentMagazineID;

    private final String URL_ONE = "http://" + currentMagazineID + ".editor-platform.example/EditorA3N/PromptPageInfo.aspx?t=v&c=1";

    private final String URL_TWO = "http://" + currentMagazineID + ".editor-platform.example/EditorA3N/PromptPageInfo.aspx?t=v&c=2";

    private final String URL_THREE = "http://" + currentMagazineID + ".editor-platform.example/EditorA3N/PromptPageInfo.aspx?t=v&c=3";

    private final String URL_FOUR = "http://" + currentMagazineID + ".editor-platform.example/EditorA3N/PromptPageInfo.aspx?t=v&c=4";
    private int tag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tag is read before super.onCreate; the parent itself only loads something when the
        // intent also carries web_url.
        Intent intent = getIntent();
        // 1=> 投稿须知 2=> 版权协议 3=> 论文模板 4=> 联系方式
        tag = intent.getIntExtra("TAG", -1);
        super.onCreate(savedInstanceState);
        if (mProgressWebView != null) {
            WebSettings webSettings = mProgressWebView.getSettings();
            webSettings.setJavaScriptEnabled(true); //加载JS
            webSettings.setDomStorageEnabled(true);//加载DOM

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs on every onStart, so returning to the activity reloads the page. A tag outside 1 to
        // 4, including the default -1, leaves the view empty.
        if (mProgressWebView != null) {
            if (tag == 1) {
                mTitleBar.setTitle("投稿须知");
                mProgressWebView.loadUrl(URL_ONE);
            } else if (tag == 2) {
                mTitleBar.setTitle("版权协议");
                mProgressWebView.loadUrl(URL_TWO);
            } else if (tag == 3) {
                mTitleBar.setTitle("论文模板");
                mProgressWebView.loadUrl(URL_THREE);
            } else if (tag == 4) {
                mTitleBar.setTitle("联系方式");
                mProgressWebView.loadUrl(URL_FOUR);
            }
        }



    }
}
