/*
 * Fetches pages of conference base info for ScienceMeetingFragment. Each entry point serialises
 * the RequestEntity to JSON with Gson, posts it as an application/json body to the same list
 * endpoint, runs the call on the io scheduler and observes on the main thread. They differ only in
 * the fragment callbacks. First load and refresh show and hide progress and end the list refresh,
 * refresh also calls recoveryNormalNetwork on success, and load more appends results through
 * loadMore. Paging values travel inside the RequestEntity, and the presenter keeps only the
 * fragment reference.
 */
package net.drarorel.tCloud.presenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.ConferenceBaseInfo;
import net.drarorel.network.api.response.entities.Page;
import net.drarorel.network.api.response.entities.RequestEntity;
import net.drarorel.network.api.response.entities.ReturnEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.ScienceMeetingFragment;
import net.drarorel.tCloud.view.viewinterface.ScienceMeetingContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ScienceMeetingPresenter implements ScienceMeetingContract.Presenter {
    private ScienceMeetingFragment scienceMeetingFragment;

    public ScienceMeetingPresenter(ScienceMeetingFragment scienceMeetingFragment) {
        this.scienceMeetingFragment = scienceMeetingFragment;
    }

    @Override
    public void onFirstLoadData(RequestEntity requestEntity) {
        // Progress is shown before the request is built, and onNext and onError both hide it.
        scienceMeetingFragment.showProgress("加载中...");
        Gson gson = new Gson();
        // The whole RequestEntity becomes the body, with field names following Gson's default
        // naming.
        String json = gson.toJson(requestEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Observable observable = null;
        try {
            // The identity map leaves the response unchanged, and the scheduler calls put the
            // request on io and the callbacks on the main thread.
            observable = HttpManager.getInstance().tCloutApiService.getsm("http://api.example/web/ajax/sm/cbi/list", requestBody)
                    .map(list -> {
                        return list;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {

        }

        // Subscribing starts the request, and nothing is sent before this call.
        observable.subscribe(new SimpleObserver<ReturnEntity<Page<ConferenceBaseInfo>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, progress is hidden before SimpleObserver handles the error, and the
                // list refresh indicator is stopped afterwards.
                scienceMeetingFragment.hideProgress();
                super.onError(e);
                scienceMeetingFragment.onListRefreshComplete();

            }

            @Override
            public void onNext(ReturnEntity<Page<ConferenceBaseInfo>> g) {

                // Results replace the fragment's list through updateReference, so g.getData() must
                // be non-null here.
                scienceMeetingFragment.updateReference(g.getData().getResults());
                scienceMeetingFragment.hideProgress();
                scienceMeetingFragment.onListRefreshComplete();

            }
        });
    }

    @Override
    public void onRefreshData(RequestEntity requestEntity) {
        scienceMeetingFragment.showProgress("加载中...");
        Gson gson = new Gson();
        String json = gson.toJson(requestEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Observable observable = null;
        try {
            observable = HttpManager.getInstance().tCloutApiService.getsm("http://api.example/web/ajax/sm/cbi/list", requestBody)
                    .map(list -> {
                        return list;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            Log.i("", e.toString());
        }

        observable.subscribe(new SimpleObserver<ReturnEntity<Page<ConferenceBaseInfo>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike first load, the refresh indicator is stopped before progress is hidden.
                scienceMeetingFragment.onListRefreshComplete();
                scienceMeetingFragment.hideProgress();
                super.onError(e);
            }

            @Override
            public void onNext(ReturnEntity<Page<ConferenceBaseInfo>> g) {
                // Only the refresh path calls recoveryNormalNetwork, on success, before showing
                // the new results.
                scienceMeetingFragment.recoveryNormalNetwork();
                scienceMeetingFragment.updateReference(g.getData().getResults());
                scienceMeetingFragment.hideProgress();
                scienceMeetingFragment.onListRefreshComplete();
            }
        });
    }

    @Override
    public void loadMoreData(RequestEntity requestEntity) {
        // Load more shows no progress, so neither callback hides one.
        Gson gson = new Gson();
        String json = gson.toJson(requestEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Observable observable = null;
        try {
            observable = HttpManager.getInstance().tCloutApiService.getsm("http://api.example/web/ajax/sm/cbi/list", requestBody)
                    .map(list -> {
                        return list;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {

        }

        observable.subscribe(new SimpleObserver<ReturnEntity<Page<ConferenceBaseInfo>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load more reaches only SimpleObserver, and the fragment gets no
                // completion call.
                super.onError(e);
            }

            @Override
            public void onNext(ReturnEntity<Page<ConferenceBaseInfo>> g) {
                // Appends this page's results through loadMore instead of replacing the list.
                scienceMeetingFragment.loadMore(g.getData().getResults());

            }
        });
    }

    @Override
    public void start() {

    }
}
