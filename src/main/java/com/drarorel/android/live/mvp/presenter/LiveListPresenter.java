/*
 * Fetches one page of the live list for a fragment and hands it over as LiveInfo objects. The user
 * ID, page number and page size are passed through unchanged as strings, along with the saved
 * token. The response goes through SimpleFunc, is converted by a Gson round trip and is delivered
 * to onGetLiveList on the main thread. Errors are toasted only while the fragment still has a
 * context.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;
import android.widget.Toast;

import com.drarorel.android.live.bean.LiveInfo;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.fragment.LiveListFragment;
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

public class LiveListPresenter{

    private LiveListFragment liveListFragment;

    public LiveListPresenter(LiveListFragment liveListFragment) {
        this.liveListFragment = liveListFragment;
    }

    public void onFirst(String uId, String pageNum, String pageSize){
        String token = SharedPfUtil.getParam(liveListFragment.getActivity(), "token", "");
        HttpManager.getInstance().tCloutApiService
                .getLiveList(token, uId, pageNum, pageSize)
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        // The data arrives as an Object, so it is serialized to JSON and parsed
                        // again as List<LiveInfo>.
                        Gson gson = new Gson();
                        List<LiveInfo> liveList = gson.fromJson(gson.toJson(data),
                                new TypeToken<List<LiveInfo>>(){}.getType());
                        liveListFragment.onGetLiveList(liveList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 处理失败的情况，用Toast提示
                        if (liveListFragment.getContext() != null) {
                            Toast.makeText(liveListFragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        // Completion only logs; the fragment gets no separate completion call.
                        super.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
