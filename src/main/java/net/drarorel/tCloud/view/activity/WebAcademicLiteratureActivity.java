/*
 * Opens an academic literature search for the logged-in author's research direction. onCreate
 * calls queryUserAcademicField, which reads the stored token and the current magazine and, if a
 * magazine exists, requests the author's details. On a "200" response with a body, the first
 * author's research direction is appended to the search URL's kw parameter, and the page loads in
 * the web view. With no magazine, or on any other response or error, no page is loaded.
 */
package net.drarorel.tCloud.view.activity;

import android.graphics.Color;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseWebViewActivity;
import net.drarorel.utils.SharedPfUtil;

/**
 * 学术文献
 */

public class WebAcademicLiteratureActivity extends BaseWebViewActivity {


    /**
     * The URL ends with "kw=", so the keyword is concatenated straight onto it.
     */
    private String academicLiteratureUrl = "http://search.example/TYApp/paper/PaperSearch.aspx?kw=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryUserAcademicField();
        mTitleBar.setTitle("学术文献");
        mTitleBar.setTitleColor(Color.WHITE);
    }

    private void queryUserAcademicField() {
        // The token is read from shared preferences under the "token" key.
        String token= SharedPfUtil.getParam(this,"token","");
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        // With no current magazine, no request is made and the web view stays empty.
        if(magazine!=null){
            getAuthorDetail(magazine.getMagazineUrl(),token,magazine.magazineUserId);
        }
    }

    private void getAuthorDetail(String magazineUrl,String token,String authorId) {
        HttpManager.getInstance()
                .cEditApiService
                .getAuthorDetail(magazineUrl,token,authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AuthorListEntity>>(){
                    @Override
                    public void onNext(GenericResponse<AuthorListEntity> response) {
                        super.onNext(response);
                        // Only RspCode "200" with a non-null Body loads a page. The first entry of
                        // authorList is used, and its direction is appended as is, so "data
                        // mining" gives a URL ending in "kw=data mining".
                        if("200".equals(response.Head.RspCode)){
                            if(response.Body!=null){
                                AuthorEntity authorEntity=response.Body.authorList.get(0);
                                academicLiteratureUrl=academicLiteratureUrl
                                        +authorEntity.getResearchDirection();
                                mProgressWebView.loadUrl(academicLiteratureUrl);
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
                    }
                });
    }
}
