/*
 * Fetches a document's download link and hands it to the XML reading screen. getDownloadUrl builds
 * the query URL, runs the API call on the IO scheduler, observes on the main thread, and converts
 * the untyped result into GenericResponse before calling readPDF. The activity's progress
 * indicator is hidden on both error and success, so callers are expected to have shown it first.
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.XmlReadActivity;

public class XmlReadActivityPresenter {
    private XmlReadActivity xmlReadActivity;

    public XmlReadActivityPresenter(XmlReadActivity xmlReadActivity) {
        this.xmlReadActivity = xmlReadActivity;
    }

    public void getDownloadUrl(String fn,String dbCode){
        String creator = "123;";
        String token = "YOUR_API_TOKEN";
        // Same parameter layout as the web-view presenter: fn is used as both file name and title,
        // and values are concatenated without encoding.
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
                        xmlReadActivity.hideProgress();
                    }

                    @Override
                    public void onNext(Object s) {
                        super.onNext(s);
                        xmlReadActivity.hideProgress();
                        Gson gson = new Gson();
                        // The Gson round trip converts the untyped emitted object into a
                        // GenericResponse; a null Body skips readPDF, leaving only the hidden
                        // progress indicator.
                        GenericResponse response = gson.fromJson(gson.toJson(s),GenericResponse.class);
                        if (response.Body != null) {
                            xmlReadActivity.readPDF(response.Body.toString());
                        }
                    }
                });
    }
}
