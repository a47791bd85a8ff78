/*
 * Loads, pages and deletes the user's own live rooms for a MyLivedFragment. Each method reads the
 * saved "token" preference, calls the shared HttpManager service, maps the response through
 * SimpleFunc and converts the RxJava 2 stream into an RxJava 1 Observable with buffered
 * backpressure. The request then runs on the io scheduler, and its callbacks arrive on the Android
 * main thread. Results and errors reach the fragment only through its callback methods, and the
 * fragment reference is the presenter's only state.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.exception.net.ExceptionEngine;
import com.drarorel.android.live.mvp.fragment.MyLivedFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLivedPresenter {
    /**
     * Receives every callback; its getActivity() also supplies the context for the token lookup,
     * and that returns null while the fragment is not attached to an activity.
     */
    MyLivedFragment myLivedFragment;

    public MyLivedPresenter(MyLivedFragment myLivedFragment) {
        this.myLivedFragment=myLivedFragment;
    }


    /**
     * 获取直播列表（始终请求第 1 页，每页 10 条）
     */
    public void getMyLiveList(int pageIndex, int pageSize){
        // No check is made on the token before the request; whatever the preference yields,
        // including the default, is sent as is.
        String token = SharedPfUtil.getParam(myLivedFragment.getActivity(), "token", "");

        // The conversion with to() must come before subscribeOn and observeOn, because the
        // schedulers imported here are RxJava 1 ones and work only on the converted Observable.
        HttpManager.getInstance().tCloutApiService.getMyLiveList(token, "1","10")
                .map(new SimpleFunc<>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        // SimpleFunc yields an untyped Object, so it is written back to JSON and
                        // parsed again with a TypeToken to get a typed List<RoomInfo>; an empty
                        // JSON array gives an empty list.
                        Gson gson = new Gson();
                        String json = gson.toJson(value);
                        List<RoomInfo> roomInfo = gson.fromJson(json, new TypeToken<List<RoomInfo>>() {
                        }.getType());
                        // The first page goes to onGetLiveList, while onLoadMoreLive delivers
                        // later pages to onGetMoreLiveList.
                        myLivedFragment.onGetLiveList(roomInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The result of handleException is discarded; the raw throwable is what
                        // the fragment receives.
                        ExceptionEngine.handleException(e);
                        myLivedFragment.onError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // RxJava calls onCompleted only when no error occurred, so the fragment
                        // gets either onError or onCompleted for a request, never both.
                        myLivedFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * 获取更多
     */
    public void onLoadMoreLive(int pageIndex, int pageSize){
        String token = SharedPfUtil.getParam(myLivedFragment.getActivity(), "token", "");

        // Here the arguments are sent as given, e.g. pageIndex 2 and pageSize 10 become "2" and
        // "10".
        HttpManager.getInstance().tCloutApiService.getMyLiveList(token, String.valueOf(pageIndex), String.valueOf(pageSize))
                .map(new SimpleFunc<>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        Gson gson = new Gson();
                        String json = gson.toJson(value);
                        List<RoomInfo> roomInfo = gson.fromJson(json, new TypeToken<List<RoomInfo>>() {
                        }.getType());
                        myLivedFragment.onGetMoreLiveList(roomInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the first-page request, this path does not pass the error through
                        // ExceptionEngine before telling the fragment.
                        myLivedFragment.onError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        myLivedFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    public void deleteLive(String roomId){
        // The progress indicator is shown before the request and must be closed on both the
        // success and the error path.
        myLivedFragment.showProgress();
        String token = SharedPfUtil.getParam(myLivedFragment.getActivity(), "token", "");

        HttpManager.getInstance().tCloutApiService.deleteLive(token, roomId)
                .map(new SimpleFunc<>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        // Progress is closed before delSuccess runs, so the fragment reacts to the
                        // deletion with the indicator already gone.
                        myLivedFragment.closeProgress();
                        myLivedFragment.delSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closing progress here is required, since onCompleted is not called after
                        // an error; the fragment itself gets no onError on this path.
                        myLivedFragment.closeProgress();
                        super.onError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // After a successful delete the fragment also receives onCompleted, in
                        // addition to delSuccess.
                        myLivedFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

}
