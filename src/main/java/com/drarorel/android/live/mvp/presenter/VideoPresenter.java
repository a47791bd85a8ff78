/*
 * Reports to the server that a live room's status changes when the user leaves, on behalf of a
 * VideoFragment. The request uses the saved token and the room id, maps through SimpleFunc and is
 * converted to an RxJava 1 Observable. That Observable runs on the io scheduler and reports on the
 * main thread. Success is only logged. A connection failure shows a one-button notice dialog while
 * the fragment still has a context.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.fragment.VideoFragment;
import com.drarorel.android.live.view.dialog.OneBtnDialog;

import java.net.ConnectException;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import retrofit2.HttpException;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenter {
    /**
     * Used for the token context and for the dialog context; it receives no result callbacks.
     */
    private VideoFragment videoFragment;

    public VideoPresenter(VideoFragment videoFragment) {
        this.videoFragment=videoFragment;
    }

    public void exitRoom(String roomId){
        // The token is read through getActivity(), so the call depends on the fragment being
        // attached at that moment.
        String token = SharedPfUtil.getParam(videoFragment.getActivity(), "token", "");

        // The method returns at once; nothing waits for the status change, and its outcome never
        // reaches the fragment.
        HttpManager.getInstance().tCloutApiService.changeLiveStatus(token, roomId, "2")
                .map(new SimpleFunc<>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        // The response payload is ignored; success leaves only a log line.
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // HTTP status errors are only logged, with no dialog shown.
                        if (e instanceof HttpException) {
                            Log.i("LOGIN", "-------- " + e.getMessage());
                        }else if(e instanceof ConnectException && videoFragment.getContext() != null) {
                            final OneBtnDialog oneBtnDialog = new OneBtnDialog(videoFragment.getContext());
                            oneBtnDialog.setTitle("提示");
                            oneBtnDialog.setMessage("网络异常");
                            // The button only dismisses the dialog; oneBtnDialog is final so the
                            // listener can refer to it.
                            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    oneBtnDialog.dismiss();
                                }
                            });
                            oneBtnDialog.show();
                        }
                        // Every error is logged here whatever its type.
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing beyond the base behaviour happens on completion.
                        super.onCompleted();
                    }
                });
    }
}
