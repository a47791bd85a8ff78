/*
 * Drives a broadcaster's live-status changes and room entry for the publisher activity.
 * changeStatue goes straight to enterRoom when the status is already "1"; otherwise it first posts
 * status "1" and calls enterRoom once that request succeeds. enterRoom loads the room detail into
 * the activity as a RoomInfo, and existRoom posts status "2" and closes the client on success.
 * Each request reads the saved token, runs on the io scheduler and reports on the main thread.
 * Failures of the two status requests show one-button dialogs whose handling depends on the
 * exception type.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.activity.LivePublisherActivity;
import com.drarorel.android.live.view.dialog.OneBtnDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import retrofit2.HttpException;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePublisherPresenter{

    private LivePublisherActivity livePublisherActivity;

    public LivePublisherPresenter(LivePublisherActivity livePublisherActivity) {
        this.livePublisherActivity = livePublisherActivity;
    }

    public void changeStatue(final String uId, String liveStatus) {
        // A null status is treated as empty, so the equals check below cannot throw; only exactly
        // "1" skips the status request.
        liveStatus = (null == liveStatus) ? "" : liveStatus;
        if (liveStatus.equals("1")) {
            // 直播已开启，直接进入房间
            enterRoom(uId);
        } else {
            // 开始直播
            String token = SharedPfUtil.getParam(livePublisherActivity, "token", "");
            HttpManager.getInstance()
                    .tCloutApiService
                    .changeLiveStatus(token, uId, "1")
                    .map(new SimpleFunc<Object>())
                    .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object data) {
                            super.onNext(data);

                            enterRoom(uId);

                            Log.i("LOGIN", "------- onCompleted------ ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // 处理失败的情况，在对话框中显示
                            if (e instanceof HttpException) {
                                Log.i("LOGIN", "-------- " + e.getMessage());
                                final OneBtnDialog oneBtnDialog = new OneBtnDialog(livePublisherActivity);
                                oneBtnDialog.setTitle("提示");
                                oneBtnDialog.setMessage(e.toString());
                                oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        oneBtnDialog.dismiss();
                                    }
                                });
                                oneBtnDialog.show();

                            } else if (e instanceof ConnectException) {
                                final OneBtnDialog oneBtnDialog = new OneBtnDialog(livePublisherActivity);
                                oneBtnDialog.setTitle("提示");
                                oneBtnDialog.setMessage("网络异常");
                                oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        oneBtnDialog.dismiss();
                                    }
                                });
                                oneBtnDialog.show();
                            } else {
                                final OneBtnDialog oneBtnDialog = new OneBtnDialog(livePublisherActivity);
                                oneBtnDialog.setTitle("提示");
                                oneBtnDialog.setMessage(e.getMessage());
                                oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        livePublisherActivity.finish();
                                        oneBtnDialog.dismiss();
                                    }
                                });
                                oneBtnDialog.show();
                            }
                            Log.i("LOGIN", "-------- " + e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    });
        }
    }

    /**
     * Loads the room detail for uId and passes it to updateInfo as a RoomInfo. changeStatue calls
     * this directly when the stream is already live, or after a successful status change.
     */
    public void enterRoom(String uId) {
        String token = SharedPfUtil.getParam(livePublisherActivity, "token", "");
        HttpManager.getInstance()
                .tCloutApiService
                .getLiveDetail(token, uId)
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);

                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // If Gson cannot turn the payload into a RoomInfo, the exception is caught
                        // and logged, updateInfo is not called, and the stream does not end with
                        // an error.
                        try {
                            RoomInfo roomInfo = gson.fromJson(json, new TypeToken<RoomInfo>(){}.getType());
                            livePublisherActivity.updateInfo(roomInfo);
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only logged, so the user sees no dialog.
                        super.onError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * Posts status "2" for uId, and once that succeeds, calls closeClient on the activity.
     */
    public void existRoom(String uId) {
        String token = SharedPfUtil.getParam(livePublisherActivity, "token", "");
        HttpManager.getInstance()
                .tCloutApiService
                .changeLiveStatus(token, uId, "2")
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        livePublisherActivity.closeClient();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 处理失败的情况，在对话框中显示
                        if (e instanceof HttpException) {
                            Log.i("LOGIN", "-------- " + e.getMessage());
                            final OneBtnDialog oneBtnDialog = new OneBtnDialog(livePublisherActivity);
                            oneBtnDialog.setTitle("提示");
                            oneBtnDialog.setMessage(e.getMessage());
                            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    oneBtnDialog.dismiss();
                                }
                            });
                            oneBtnDialog.show();

                        } else if (e instanceof ConnectException) {
                            final OneBtnDialog oneBtnDialog = new OneBtnDialog(livePublisherActivity);
                            oneBtnDialog.setTitle("提示");
                            oneBtnDialog.setMessage("网络异常");
                            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    oneBtnDialog.dismiss();
                                }
                            });
                            oneBtnDialog.show();
                        }
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
