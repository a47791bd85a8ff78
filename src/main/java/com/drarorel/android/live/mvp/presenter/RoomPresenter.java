/*
 * Fetches the details of one live room by its id for a RoomFragment and passes the parsed RoomInfo
 * to the fragment's updateInfo. The request uses the saved token, maps through SimpleFunc and is
 * converted to an RxJava 1 Observable. That Observable runs on the io scheduler and reports on the
 * main thread. Errors and completion are only logged; the fragment is not told about them.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.fragment.RoomFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter {
    /**
     * The only state; it receives updateInfo and supplies the activity context for the token
     * lookup.
     */
    private RoomFragment roomFragment;

    public RoomPresenter(RoomFragment roomFragment) {
        this.roomFragment=roomFragment;
    }

    public void enterRoom(String roomId){
        String token = SharedPfUtil.getParam(roomFragment.getActivity(), "token", "");

        HttpManager.getInstance().tCloutApiService.getLiveDetail(token, roomId)
                .map(new SimpleFunc<>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        Gson gson = new Gson();
                        // The untyped response is written back to JSON and parsed again into a
                        // single RoomInfo object rather than a list.
                        String json = gson.toJson(value);
                        RoomInfo roomInfo = gson.fromJson(json, new TypeToken<RoomInfo>() {
                        }.getType());
                        roomFragment.updateInfo(roomInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fragment gets no callback, so updateInfo simply never
                        // runs for this request.
                        super.onError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion is only logged; no fragment method is called.
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
