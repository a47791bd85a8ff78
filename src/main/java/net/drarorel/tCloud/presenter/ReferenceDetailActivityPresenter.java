/*
 * Loads a reference's full text into the detail screen, trying three sources in turn.
 * getDataByIntent stores the table name, file name and link from the intent, then fetches the
 * XML-read page. If that page has a head block, it is cleaned and handed to initOriginal.
 * Otherwise getDownloadUrl asks the API for a download address and getUrl probes it. The probe
 * either opens the address as a PDF or falls back to gotoWeb, which shows the stored link in a web
 * screen. Every callback checks the activity field, which release sets to null.
 */
package net.drarorel.tCloud.presenter;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ReferenceDetailActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.user.LoginUser;

import okhttp3.Call;
import okhttp3.Response;

public class ReferenceDetailActivityPresenter {

    /**
     * Set to null by release; each asynchronous callback checks it before touching the screen.
     */
    private ReferenceDetailActivity referenceDetailActivity;
    private String tableName ;
    private String fileName ;
    private String fileLink ;

    public ReferenceDetailActivityPresenter(ReferenceDetailActivity referenceDetailActivity) {
        this.referenceDetailActivity = referenceDetailActivity;
    }

    /**
     * Shows progress, then requests the page; the result decides between inline rendering and the
     * download path.
     */
    private void downLoadArticleHtml(String encodeUrl) {
        referenceDetailActivity.showProgress();
        OkHttpManager.getInstance().request(encodeUrl).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (referenceDetailActivity != null) {
                   referenceDetailActivity.hideProgress();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into one string.
                String xmlResult = response.body().string();
                // A missing head block is taken to mean there is no inline article, so the
                // download path is tried instead.
                if (xmlResult.contains("<head>")) {
                    // The pattern matches any character, including newlines, and is greedy, so
                    // everything from the first opening head tag to the last closing one is
                    // removed.
                    xmlResult = xmlResult.replaceAll("<head>[\\s\\S]*</head>", "");
                    if (referenceDetailActivity != null) {
                        referenceDetailActivity.hideProgress();
                    }
                    // Relative GetFile.ashx references get an absolute host prefix, and the html
                    // wrapper tags are dropped before the markup is passed to the screen.
                    xmlResult = xmlResult
                            .replaceAll("GetFile.ashx", "http://xml.archive.example:80/FR/GetFile.ashx")
                            .replaceAll("<html xmlns:xlink=\"http://www.w3.org/1999/xlink\">", "")
                            .replaceAll("</html>", "");
                    if (referenceDetailActivity != null) {
                        referenceDetailActivity.initOriginal(xmlResult);
                    }
                }else{
                    // Uses the fields set by getDataByIntent, so this path only works after that
                    // call.
                    getDownloadUrl(fileName,tableName);
                }

            }
        }).start();

    }
    /**
     * 获取原文下载地址
     */
    public void getDownloadUrl(String fileName, String tableName) {

        // Parameters are concatenated without encoding; the file name is sent both as fn and as
        // title.
        String url = "http://wxcb.archive.example/web/ajax/getDownLoadUrl?fn=" + fileName + "&dbcode=" + tableName+ "&title="+ fileName +"&creator=123;&token=YOUR_API_TOKEN";

        Observable<Object> objectObservable = HttpManager.getInstance()
                .tCloutApiService.getDownloadUrl(url)
                .map(response -> response);
        objectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (referenceDetailActivity != null) {
                    referenceDetailActivity.hideProgress();
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The untyped result is serialised back to JSON and parsed as GenericResponse to
                // reach Body.
                Gson gson = new Gson();
                String str = gson.toJson(o);
                GenericResponse genericResponse = gson.fromJson(str, GenericResponse.class);
                if (genericResponse.Body != null) {
                    // The string form of Body is used as the file address to probe; when Body is
                    // null nothing further happens.
                    getUrl(genericResponse.Body.toString());
                }
            }
        });
    }

    /**
     * 获取原文PDF
     */
    public void getUrl(final String url) {
        if (referenceDetailActivity != null) {
            referenceDetailActivity.showProgress();
            OkHttpManager.getInstance().request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (referenceDetailActivity != null) {
                        referenceDetailActivity.hideProgress();
                    }
                    Log.i("download", String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String result = response.body().string();
                    // Copies the field to a local, so the UI runnable uses the same instance even
                    // if release clears the field afterwards.
                    final ReferenceDetailActivity activity = referenceDetailActivity;
                    if (activity == null) {
                        return;
                    }

                    // The server's "file does not exist" text sends the user to the web page
                    // instead of the PDF reader.
                    if (result.contains("不存在该文件")) {
                        gotoWeb();
                    } else {
                        // The response arrives off the UI thread, so readPDF is posted to it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.readPDF(url);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public String getPath(){
        return LoginUser.getInstance().getMagazineUrlPath();
    }
    public void release() {
        referenceDetailActivity = null;
    }

    /**
     * Entry point: must run first, because the other methods rely on the fields set here.
     */
    public void getDataByIntent(Intent intent){
       tableName= intent.getStringExtra("tableName");
       fileName= intent.getStringExtra("fileName");
       fileLink= intent.getStringExtra("file_link");
       String url = "http://xml.archive.example/FR/XmlRead.ashx?fn=" + fileName + "&dev=m";
       downLoadArticleHtml(url);
    }

    public void gotoWeb() {
        Intent intent = WebCommonActivity.getCallIntent(referenceDetailActivity);
        intent.putExtra("web_title", "文献详情");
        intent.putExtra("web_url", fileLink);
        intent.putExtra("web_type", 1);
        intent.putExtra("web_scale", "125");
        if (referenceDetailActivity != null) {
            // Finishing the detail screen before starting the web screen removes it from the back
            // stack; the start still goes through, because finish only schedules the teardown.
            referenceDetailActivity.finish();
            referenceDetailActivity.startActivity(intent);
        }

    }
}
