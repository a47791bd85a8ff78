/*
 * Fetches the recommended live list for a RecommendFragment, both the first page and later pages,
 * and wraps each result in a single room group named "全部". Both methods read the "token"
 * preference, call the shared HttpManager service, map through SimpleFunc and convert to an RxJava
 * 1 Observable. That Observable runs on the io scheduler and reports on the main thread. Errors go
 * through ExceptionEngine and then to the fragment.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.Recommend;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.exception.net.ExceptionEngine;
import com.drarorel.android.live.mvp.fragment.RecommendFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendPresenter {
    
    /**
     * Target of every result and error callback; it is also the source of the context used for the
     * token lookup.
     */
    private RecommendFragment recommendFragment;

    public RecommendPresenter(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(){
        // getActivity() must be non-null here, because getApplicationContext() is called on it
        // directly.
        String token = SharedPfUtil.getParam(recommendFragment.getActivity().getApplicationContext(), "token", "");

        // The first load always asks for page "1" with size "10"; the second argument is left null
        // in both requests.
        HttpManager.getInstance().tCloutApiService.getLiveList(token, null,"1","10")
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
                        // Every parsed entry goes into one RoomBean; for example, a response with
                        // 3 entries yields a roomsList of size 1 whose inner list holds 3 items.
                        List<Recommend.RoomBean> roomsList=new ArrayList<>();
                        Recommend.RoomBean roomBean=new Recommend.RoomBean();
                        roomBean.setName("全部");
                        // The untyped response is written back to JSON and parsed again with a
                        // TypeToken to get typed ListBean entries.
                        List<Recommend.RoomBean.ListBean> list = gson.fromJson(json, new TypeToken<List<Recommend.RoomBean.ListBean>>() {}.getType());
                        roomBean.setList(list);
                        roomsList.add(roomBean);
                        recommendFragment.onGetRooms(roomsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // ExceptionEngine sees the error first; the fragment then receives the
                        // original throwable.
                        ExceptionEngine.handleException(e);
                        recommendFragment.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // onCompleted runs only after a successful stream, so the fragment gets it
                        // or onError, not both.
                        recommendFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * 获取更多
     */
    public void onLoadMoreLive(int pageIndex, int pageSize){
        String token = SharedPfUtil.getParam(recommendFragment.getActivity().getApplicationContext(), "token", "");
        // The page arguments are sent as strings, e.g. pageIndex 3 and pageSize 10 become "3" and
        // "10".
        HttpManager.getInstance().tCloutApiService.getLiveList(token, null, String.valueOf(pageIndex), String.valueOf(pageSize))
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
                        // The result is wrapped in the same single-group shape as the first page,
                        // so the fragment can treat both lists alike.
                        List<Recommend.RoomBean> roomsList=new ArrayList<>();
                        Recommend.RoomBean roomBean=new Recommend.RoomBean();
                        roomBean.setName("全部");
                        List<Recommend.RoomBean.ListBean> list = gson.fromJson(json, new TypeToken<List<Recommend.RoomBean.ListBean>>() {}.getType());
                        roomBean.setList(list);
                        roomsList.add(roomBean);
                        // Later pages go to onGetMoreRoomsList rather than onGetRooms.
                        recommendFragment.onGetMoreRoomsList(roomsList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ExceptionEngine.handleException(e);
                        recommendFragment.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        recommendFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

}
