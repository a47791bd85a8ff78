/*
 * Shows a scholar search page in the base web view, seeded with the logged-in user's research
 * direction when it can be fetched. onCreate sets up the title bar and a JavaScript-enabled
 * WebView, then either starts the lookup or shows the error layout when offline.
 * queryUserAcademicField either loads the bare search address or calls getAuthorDetail. That
 * response appends the first author's research direction to the address and loads it. errorRetry
 * repeats the lookup.
 */
package net.drarorel.tCloud.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseWebViewActivity;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SharedPfUtil;

public class WebPeerScholarActivity extends BaseWebViewActivity {
    /**
     * Ends with an empty kw parameter; the search term is concatenated directly onto this field,
     * which is why it is not final.
     */
    private String peerScholarUrl = "http://scholar-search.example/TYApp/paper/AuthorSearch.aspx?kw=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle(R.string.peer_scholars);
        mTitleBar.setTitleColor(Color.WHITE);
        WebSettings webSettings = mProgressWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The overridden callbacks only forward to the superclass; setting a client keeps link
        // navigation inside this WebView.
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When starting offline, only the error layout is shown and nothing is loaded; errorRetry
        // later repeats the lookup.
        if (NetworkUtil.isNetworkAvailable(this)) {
            queryUserAcademicField();
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void errorRetry() {
        super.errorRetry();
        queryUserAcademicField();
    }

    /**
     * Hides the error layout once a lookup succeeds, so a retry that works removes the offline
     * screen.
     */
    private void recoverFromNetError() {
        if (mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    private void queryUserAcademicField() {
        // An empty token is still passed on to the request when none is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        Magazine mag = LoginUserHelp.getInstance().getCurrentMagazine();
        // Without a current magazine or its base URL there is nothing to query for the research
        // field, so the search opens with an empty keyword.
        if (mag == null || TextUtils.isEmpty(mag.getMagazineUrl())) {
            mProgressWebView.loadUrl(peerScholarUrl);
        } else {
            getAuthorDetail(mag.getMagazineUrl(), token, mag.magazineUserId);

        }

    }

    /**
     * 获取研究领域
     *
     * @param baseUrl
     * @param token
     * @param userID
     */
    private void getAuthorDetail(String baseUrl, String token, String userID) {
        // The dialog is closed in both onNext and onError, so it stays up only while the request
        // is outstanding.
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().cEditApiService.getAuthorDetail(baseUrl, token, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AuthorListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<AuthorListEntity> response) {
                        super.onNext(response);
                        LoadingUtil.closeProgressDialog();
                        // Only RspCode "200" counts as success; any other code closes the dialog
                        // and leaves the WebView unchanged, as does an empty or missing author
                        // list. For example, a research direction of "optics" gives an address
                        // ending in kw=optics.
                        if ("200".equals(response.Head.RspCode)) {
                            AuthorListEntity authorListEntity = response.Body;
                            recoverFromNetError();
                            if (null != authorListEntity && authorListEntity.authorList != null
                                    && !authorListEntity.authorList.isEmpty()) {
                                AuthorEntity authorEntity = authorListEntity.authorList.get(0);
                                peerScholarUrl = peerScholarUrl + authorEntity.getResearchDirection();
                                mProgressWebView.loadUrl(peerScholarUrl);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }
                });

    }
}
