/*
 * Loads the top-level meeting categories for ScienceMeetingActivity with one request that runs on
 * the io scheduler, delivers its result on the Android main thread, and hands the response's data
 * list to updateCategory.
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.entities.ReturnEntity;
import net.drarorel.network.api.response.entities.ZjclsEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ScienceMeetingActivity;

public class ScienceMeetingActivityPresenter {
    private ScienceMeetingActivity scienceMeetingActivity;

    public ScienceMeetingActivityPresenter(ScienceMeetingActivity scienceMeetingActivity) {
        this.scienceMeetingActivity = scienceMeetingActivity;
    }

    public void getCategory(String key) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, where Android views must be updated.
        HttpManager.getInstance().tCloutApiService.getCategory("http://api.example/web/ajax/sm/getTopCategory", "")
                .map(category -> {
                    return category;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ReturnEntity<List<ZjclsEntity>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach only SimpleObserver's handling, and the activity gets no
                        // updateCategory call.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ReturnEntity<List<ZjclsEntity>> g) {
                        super.onNext(g);
                        Gson gson = new Gson();
                        String json = gson.toJson(g);
                        // Passes getData() straight through, so null data reaches the activity as
                        // null.
                        scienceMeetingActivity.updateCategory(g.getData());
                    }
                });

    }
}
