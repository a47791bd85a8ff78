/*
 * Opens an article for ArticleActivity. It fetches the URL and either sends the activity to the
 * page itself or asks for a PDF download address and passes it to readPDF(). Progress is shown at
 * the start and hidden at the end of every path across both steps.
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ArticleActivity;

import okhttp3.Call;
import okhttp3.Response;

public class ArticleActivityPresenter {
    private ArticleActivity articleActivity;

    public ArticleActivityPresenter(ArticleActivity activity) {
        articleActivity = activity;
    }

    public void getArticle(String url, final String fn, final String dbCode) {
        articleActivity.showProgress("");
        OkHttpManager.getInstance().request(url)
                .addCallbackListener(new OkHttpManager.CallbackListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        articleActivity.hideProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //判断是否包含<head></head>
                        if (response.body().string().contains("<head>")) {
                            // A head tag means HTML came back, so the activity opens the URL as a
                            // web page. The body was read once by the check above.
                            articleActivity.hideProgress();
                            // 跳转原来的网页
                            articleActivity.goOriginal(url);
                        } else {
                            // Progress stays visible until getDownloadUrl()'s observer reports
                            // success or error.
                            getDownloadUrl(fn, dbCode);
                        }
                    }
                }).start();
    }


    public void getDownloadUrl(String fn, String dbcode) {

        // fn is sent as both fn and title; the values are appended without URL encoding.
        String contribute_article_url = "http://download.publisher.example/web/ajax/getDownLoadUrl?fn=" + fn + "&dbcode=" + dbcode + "&title=" + fn + "&creator=123;&token=YOUR_TOKEN";
        Observable<GenericResponse> downloadHistory = HttpManager.getInstance().tCloutApiService.getDownloadUrl(contribute_article_url);
        // Mapping to Object fits SimpleObserver<Object>; onNext rebuilds the GenericResponse
        // through Gson.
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
                articleActivity.hideProgress();

            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                articleActivity.hideProgress();
                Gson gson = new Gson();
                // When the rebuilt Body is not null, toString() on it is passed on as the PDF
                // address.
                GenericResponse response = gson.fromJson(gson.toJson(o), GenericResponse.class);
                if (response.Body != null) {
                    articleActivity.readPDF(response.Body.toString());
                }
            }
        });
    }
}
