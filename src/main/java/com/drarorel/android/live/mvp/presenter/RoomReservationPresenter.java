/*
 * Fetches the details of one live room by its id for a RoomReservationActivity and passes the
 * parsed RoomInfo to the activity's updateInfo. The request uses the saved token, maps through
 * SimpleFunc and is converted to an RxJava 1 Observable. That Observable runs on the io scheduler
 * and reports on the main thread. Failures and completion are only logged.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.activity.RoomReservationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomReservationPresenter {
    /**
     * The activity that receives the room details; it also serves directly as the Context for
     * reading preferences.
     */
    private RoomReservationActivity roomReservationActivity;
    public RoomReservationPresenter(RoomReservationActivity roomReservationActivity) {
        this.roomReservationActivity=roomReservationActivity;
    }

    public void enterRoom(String roomId){
        // The activity itself is the context here, so unlike the fragment-based presenters no
        // getActivity() lookup can yield null.
        String token = SharedPfUtil.getParam(roomReservationActivity, "token", "");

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
                        // The untyped response is written back to JSON and parsed again with a
                        // TypeToken to get one typed RoomInfo.
                        String json = gson.toJson(value);
                        RoomInfo roomInfo = gson.fromJson(json, new TypeToken<RoomInfo>() {
                        }.getType());
                        // updateInfo runs on the main thread because of observeOn, so the activity
                        // may touch its views directly.
                        roomReservationActivity.updateInfo(roomInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The activity gets no callback on error; only a log line records the
                        // failure.
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
