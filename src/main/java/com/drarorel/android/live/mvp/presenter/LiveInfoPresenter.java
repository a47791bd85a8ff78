/*
 * Creates a new live stream from a title and a cover image and hands the resulting live ID to the
 * activity. The token and title go as plain-text parts and the image as a file part. The response
 * data is reshaped into a string map so liveId can be read. The activity's onCompleted is called
 * on failure and on normal completion, and a failure also shows a one-button dialog with the
 * message from ExceptionEngine.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;

import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.exception.net.ApiException;
import com.drarorel.android.live.exception.net.ExceptionEngine;
import com.drarorel.android.live.mvp.activity.LiveInfoActivity;
import com.drarorel.android.live.utils.FileUtils;
import com.drarorel.android.live.view.dialog.OneBtnDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveInfoPresenter {

    private LiveInfoActivity liveInfoActivity;

    public LiveInfoPresenter(LiveInfoActivity liveInfoActivity) {
        this.liveInfoActivity = liveInfoActivity;
    }

    public void addlive(String title, final String imgPathString) {
        liveInfoActivity.showProgress();

        String token = SharedPfUtil.getParam(liveInfoActivity, "token", "");

        RequestBody pToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody pLiveTitle = RequestBody.create(MediaType.parse("text/plain"), title);

        RequestBody file = RequestBody.create(MediaType.parse("image/*"), FileUtils.File2byte(imgPathString));
        MultipartBody.Part pCoverImage = MultipartBody.Part.createFormData("", imgPathString, file);

        HttpManager.getInstance().tCloutApiService
                .addlive(pToken,pLiveTitle, pCoverImage)
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        // The untyped data is round-tripped through JSON into a HashMap<String,
                        // String>. Only the liveId entry is read and passed to the activity's live
                        // method; for example, data {"liveId":"abc"} calls live("abc").
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        Map<String, String> map = gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
                        liveInfoActivity.live(map.get("liveId"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 处理失败的情况，在对话框中显示
                        liveInfoActivity.onCompleted();

                        // 进行业务错误统一处理
                        ApiException apiException = ExceptionEngine.handleException(e);

                        final OneBtnDialog oneBtnDialog = new OneBtnDialog(liveInfoActivity);
                        oneBtnDialog.setTitle("提示");
                        oneBtnDialog.setMessage(apiException.message);
                        oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                oneBtnDialog.dismiss();
                            }
                        });
                        oneBtnDialog.show();

                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // On success this runs after onNext has already passed the live ID to the
                        // activity.
                        liveInfoActivity.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
