/*
 * Checks whether an article URL serves an HTML page and either opens it in the web view or falls
 * back to fetching a PDF download link. getArticle shows a progress indicator and requests the
 * page through OkHttpManager. A body containing "<head>" goes to goOriginal; anything else chains
 * into getDownloadUrl. getDownloadUrl calls the download API on the IO scheduler and handles the
 * result on the main thread. Every ending path hides the progress indicator, so the fallback
 * leaves it visible until the API call errors or emits.
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ShowWebActivity;

import okhttp3.Call;
import okhttp3.Response;

public class ShowWebActivityPresenter {
    private ShowWebActivity showWebActivity;

    public ShowWebActivityPresenter(ShowWebActivity showWebActivity) {
        this.showWebActivity = showWebActivity;
    }

    public void getArticle(String url,String fn,String dbCode){
        showWebActivity.showProgress("");
        OkHttpManager.getInstance().request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                showWebActivity.hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed by string() and checked with a case-sensitive substring
                // test, so an empty body or one that only has "<HEAD>" is routed to the
                // download-link path instead of the web view.
                if (response.body().string().contains("<head>")){
                    showWebActivity.hideProgress();
                    showWebActivity.goOriginal(url);
                }else {
                    getDownloadUrl(fn,dbCode);
                }

            }
        }).start();
    }

    public void getDownloadUrl(String fn,String dbCode){
        String creator = "123;";
        String token = "YOUR_API_TOKEN";
        // fn is sent both as the file name and as the title; nothing is URL-encoded here, so fn
        // and dbCode must already be valid query-string text.
        String url =  "http://api.publisher.example/web/ajax/getDownLoadUrl?" +
                "fn=" +
                fn +
                "&dbcode=" +
                dbCode +
                "&title=" +
                fn +
                "&creator=" +
                creator+
                "&token="+
                token;
        // The identity map passes the item through unchanged; subscribeOn runs the request on the
        // IO scheduler and observeOn delivers the callbacks below on the main thread, where
        // touching the activity is allowed.
        HttpManager.getInstance().tCloutApiService.getDownloadUrl(url).map(
                string -> string
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showWebActivity.hideProgress();
                    }

                    @Override
                    public void onNext(Object s) {
                        super.onNext(s);
                        showWebActivity.hideProgress();
                        Gson gson = new Gson();
                        // The untyped emitted object is serialized back to JSON and parsed as
                        // GenericResponse to get at its Body; when Body is null readPDF is
                        // skipped, and the user only sees the progress indicator disappear.
                        GenericResponse response = gson.fromJson(gson.toJson(s),GenericResponse.class);
                        if (response.Body != null) {
                            showWebActivity.readPDF(response.Body.toString());
                        }
                    }
                });
    }
}
