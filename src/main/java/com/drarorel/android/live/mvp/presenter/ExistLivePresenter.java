/*
 * Deletes a live record by uuid for the activity, showing its progress indicator before the
 * request and closing it on success and on error. Success calls the activity's delSuccess, and
 * failure toasts the error message.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;
import android.widget.Toast;

import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.activity.ExistLiveActivity;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExistLivePresenter {

    private ExistLiveActivity existLiveActivity;

    public ExistLivePresenter(ExistLiveActivity existLiveActivity) {
        this.existLiveActivity = existLiveActivity;
    }

    public void deleteLive(String uuid) {

        existLiveActivity.showProgress();

        String token = SharedPfUtil.getParam(existLiveActivity, "token", "");

        HttpManager.getInstance()
                .tCloutApiService
                .deleteLive(token, uuid)
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);

                        // On success closeProgress runs here and again in onCompleted, so it is
                        // called twice for each successful delete.
                        existLiveActivity.closeProgress();
                        existLiveActivity.delSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        existLiveActivity.closeProgress();
                        // The raw exception message is shown, without the ExceptionEngine mapping
                        // that some other presenters here use.
                        Toast.makeText(existLiveActivity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        existLiveActivity.closeProgress();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
