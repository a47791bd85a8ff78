/*
 * Loads the user's contribution history for the magazine selected at login and opens an article
 * either as a web page or as a PDF. The constructor copies the magazine's URL, id and role id
 * once, so this instance never sees later magazine changes. onFirstLoadData() replaces the list
 * and getArticleList() appends pages. Both call getContributeHistory on an IO thread and handle
 * the reply on the main thread. getArticle() fetches the article URL, and when the body has no
 * head tag it moves on to getDownloadUrl(), whose reply carries the PDF address passed to
 * readPDF().
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.AcademicContributeActivity;

import okhttp3.Call;
import okhttp3.Response;

public class AcademicContributePresenter {
    /**
     * Base address of the current magazine, passed as the first argument of every history request.
     */
    private String PATH;
    private String mMagazineUserId;
    private String mMagazineId;
    private String mCurrentRoleId;
    private AcademicContributeActivity academicContributeActivity;

    /**
     * Needs LoginUserHelp to already hold a current magazine. The values read here stay fixed for
     * the life of this presenter.
     */
    public AcademicContributePresenter(AcademicContributeActivity activity, String magazineUserId) {
        //根据CNKIMagazineID和magazineUserID，查询投稿记录
        Magazine currentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
        PATH = currentMagazine.getMagazineUrl();
        mMagazineId = currentMagazine.magazineId;
        mMagazineUserId = magazineUserId;
        mCurrentRoleId = currentMagazine.currentRoleID;

        academicContributeActivity = activity;
    }

    /**
     * 上拉加载
     */
    public void getArticleList(String index, String pagesize) {
        // index and pagesize travel as strings to the API, but they must also parse as integers
        // for the end-of-list check below, or parseInt throws inside the callback.
        HttpManager.getInstance().cEditApiService.getContributeHistory(PATH
                , mMagazineId
                , mMagazineUserId
                , mCurrentRoleId
                , pagesize
                , index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200") && response.Body != null) {
                        List<ArticleEntity> data = response.Body;
                        academicContributeActivity.loadMore(data);
                        // 如果传过来的索引 >1，且（返回的数据为空或者返回的每页数量小于请求的每页数量，则不可继续加载）
                        if (Integer.parseInt(index) > 1
                                && (JudgeEmptyUtil.isNullOrEmpty(data)
                                || data.size() < Integer.parseInt(pagesize))) {
                            // Example: with index "3" and pagesize "10", a reply of 4 items is
                            // appended, then loading ends and no more pages are offered. A full
                            // reply of 10 items keeps paging on. Page 1 never ends paging here,
                            // even when it is empty.
                            academicContributeActivity.dismissLoading();
                            academicContributeActivity.mRecyclerView.setNoMore(true);
                        }
                    }
                }, throwable -> {

                });
    }

    //首次加载数据
    public void onFirstLoadData(String index, String pagesize) {
        // The spinner is dismissed after success, after a non-200 reply and on error, so it never
        // stays up after the first load.
        academicContributeActivity.showLoading();
        HttpManager.getInstance().cEditApiService.getContributeHistory(PATH
                , mMagazineId
                , mMagazineUserId
                , mCurrentRoleId
                , pagesize
                , index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-200 code or a null body leaves the current list unchanged.
                    if (response.Head.RspCode.equals("200") &&
                                    response.Body != null) {
                        List<ArticleEntity> list = response.Body;
                        academicContributeActivity.updateList(list);
                    }
                    academicContributeActivity.dismissLoading();
                }, throwable -> {
                    academicContributeActivity.dismissLoading();
                });
    }

    public void getArticle(String url, final String fn, final String dbCode) {
        academicContributeActivity.showProgress("");
        OkHttpManager.getInstance().request(url)
                .addCallbackListener(new OkHttpManager.CallbackListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        academicContributeActivity.hideProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //判断是否包含<head></head>
                        if (response.body().string().contains("<head>")) {
                            // 跳转原来的网页
                            academicContributeActivity.hideProgress();
                            // A head tag means the URL serves an HTML page, which the activity
                            // opens directly. The body string can be read only once, so this
                            // single check consumes it.
                            academicContributeActivity.goOriginal(url);
                        } else {
                            // Progress stays visible on this branch; getDownloadUrl()'s observer
                            // hides it on success or error.
                            getDownloadUrl(fn, dbCode);
                        }
                    }
                }).start();
    }


    public void getDownloadUrl(String fn, String dbcode) {

        // fn fills both the fn and title parameters. Both values are appended as they are, without
        // URL encoding.
        String contribute_article_url = "http://download.publisher.example/web/ajax/getDownLoadUrl?fn=" + fn + "&dbcode=" + dbcode + "&title=" + fn + "&creator=123;&token=YOUR_TOKEN";
        Observable<GenericResponse> downloadHistory = HttpManager.getInstance().tCloutApiService.getDownloadUrl(contribute_article_url);
        // The reply is widened to Object to fit SimpleObserver<Object>, so onNext turns it back
        // into a GenericResponse.
        downloadHistory.map((Function<GenericResponse, Object>) genericResponse -> genericResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Object>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only close the progress; onComplete adds nothing beyond SimpleObserver.
                academicContributeActivity.hideProgress();
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                academicContributeActivity.hideProgress();
                Gson gson = new Gson();
                // Serializing with Gson and parsing again rebuilds a GenericResponse. When its
                // Body is present, toString() on it gives the PDF address.
                GenericResponse response = gson.fromJson(gson.toJson(o), GenericResponse.class);
                if (response != null && response.Body != null) {
                    academicContributeActivity.readPDF(response.Body.toString());
                }
            }
        });
    }
}
