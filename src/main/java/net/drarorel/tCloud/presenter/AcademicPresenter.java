/*
 * Searches articles by key, page by page, for AcademicActivity, and opens a chosen article as a
 * web page or a PDF. onFirstLoadData() fills the list without showing progress, and
 * getArticleList() shows progress and appends further pages. Both call ArticleList on an IO thread
 * and handle the reply on the main thread. getArticle() checks the body at the article URL for a
 * head tag and otherwise asks getDownloadUrl() for the PDF address, which goes to readPDF().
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
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.AcademicActivity;

import okhttp3.Call;
import okhttp3.Response;

public class AcademicPresenter {
    /**
     * Every callback reports back to this activity, including its public mRecyclerView for the
     * end-of-list flag.
     */
    private AcademicActivity academicActivity;

    public AcademicPresenter(AcademicActivity activity) {
        academicActivity = activity;
    }

    /**
     * 上拉加载
     */
    public void getArticleList(String index, String pagesize, String key) {
        // Both callbacks hide this progress first, before any list update, so it closes whether
        // the request succeeds or fails.
        academicActivity.showProgress("");
        HttpManager.getInstance().tCloutApiService.ArticleList(index
                , pagesize
                , key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    academicActivity.hideProgress();
                    if (response.Head.RspCode.equals("200") && response.Body != null) {
                        List<ArticleEntity> data = response.Body;
                        academicActivity.loadMore(data);
                        // 如果传过来的索引 >1，且（返回的数据为空或者返回的每页数量小于请求的每页数量，则不可继续加载）
                        if (Integer.parseInt(index) > 1
                                && (JudgeEmptyUtil.isNullOrEmpty(data)
                                || data.size() < Integer.parseInt(pagesize))) {
                            // Example: with index "2" and pagesize "20", a reply of 0 items
                            // appends nothing and turns paging off. A reply of 20 items would keep
                            // it on. Page 1 never turns it off here.
                            academicActivity.mRecyclerView.setNoMore(true);
                        }
                    }
                }, throwable -> {
                    academicActivity.hideProgress();
                });
    }

    //首次加载数据
    public void onFirstLoadData(String index, String pagesize, String key) {
        // Unlike getArticleList(), this shows no progress. The list changes only when the code is
        // "200" and the body is not null.
        HttpManager.getInstance().tCloutApiService.ArticleList(index
                , pagesize
                , key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200") &&
                                    response.Body != null) {
                        List<ArticleEntity> list = response.Body;
                        academicActivity.updateList(list);
                    }
                }, throwable -> {
                });
    }

    /**
     * This method hides progress only on failure or on the web-page branch. The PDF branch leaves
     * it to getDownloadUrl().
     */
    public void getArticle(String url, final String fn, final String dbCode) {
        academicActivity.showProgress("");
        OkHttpManager.getInstance().request(url)
                .addCallbackListener(new OkHttpManager.CallbackListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        academicActivity.hideProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //判断是否包含<head></head>
                        if (response.body().string().contains("<head>")) {
                            // A head tag marks an HTML reply. The body string is consumed by this
                            // single check and cannot be read again.
                            academicActivity.hideProgress();
                            // 跳转原来的网页
                            academicActivity.goOriginal(url);
                        } else {
                            // 加载pdf
                            getDownloadUrl(fn, dbCode);
                        }
                    }
                }).start();
    }


    public void getDownloadUrl(String fn, String dbcode) {

        // fn is sent as both fn and title, appended without URL encoding.
        String contribute_article_url = "http://download.publisher.example/web/ajax/getDownLoadUrl?fn=" + fn + "&dbcode=" + dbcode + "&title=" + fn + "&creator=123;&token=YOUR_TOKEN";
        Observable<GenericResponse> downloadHistory = HttpManager.getInstance().tCloutApiService.getDownloadUrl(contribute_article_url);
        // Widened to Object to suit SimpleObserver<Object>; onNext gets the type back by a Gson
        // round trip.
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
                // On error the progress is closed and nothing else is shown.
                academicActivity.hideProgress();

            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                academicActivity.hideProgress();
                Gson gson = new Gson();
                // The Gson round trip rebuilds the reply. A non-null Body becomes the PDF address
                // through toString().
                GenericResponse response = gson.fromJson(gson.toJson(o), GenericResponse.class);
                if (response.Body != null) {
                    academicActivity.readPDF(response.Body.toString());
                }
            }
        });
    }
}
