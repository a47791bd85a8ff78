/*
 * Submits a real-name check as one multipart request and reports the outcome to the activity it
 * was built with. The request carries the token, name, ID number and phone as text parts, plus one
 * image file. The activity's progress is shown before sending. Success needs both head code "200"
 * and a body authStatus of "1", which calls the activity's onCompleted; any other result or error
 * calls its hide and shows a message. Network work runs on the io scheduler and callbacks run on
 * the Android main thread, so the handlers can touch views directly.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;
import android.widget.Toast;

import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.exception.net.ApiException;
import com.drarorel.android.live.exception.net.ExceptionEngine;
import com.drarorel.android.live.mvp.activity.AuthenticationActivity;
import com.drarorel.android.live.utils.FileUtils;
import com.drarorel.android.live.view.dialog.OneBtnDialog;

import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthenticationPresenter {

    private AuthenticationActivity authenticationActivity;

    public AuthenticationPresenter(AuthenticationActivity authenticationActivity) {
        this.authenticationActivity = authenticationActivity;
    }

    public void authentication(String name, String identity, String phoneNum, String path) {

        authenticationActivity.showProgress();

        // The token saved under "token" in shared preferences is sent as a plain-text part, and an
        // empty string is sent if none was saved.
        String token = SharedPfUtil.getParam(authenticationActivity, "token", "");

        RequestBody pToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody pName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody pIdtNum = RequestBody.create(MediaType.parse("text/plain"), identity);
        RequestBody pPhone = RequestBody.create(MediaType.parse("text/plain"), phoneNum);

        RequestBody file = RequestBody.create(MediaType.parse("image/*"), FileUtils.File2byte(path));

        MultipartBody.Part pIdentity = MultipartBody.Part.createFormData("", path, file);
        // Unlike the other presenters here, no SimpleFunc mapping is applied, so onNext receives
        // the whole GenericResponse and checks the head code itself. The RxJava 2 stream is turned
        // into an RxJava 1 Observable with the BUFFER strategy so it can use the RxJava 1
        // schedulers and SimpleObserver.
        HttpManager.getInstance().tCloutApiService
                .RealNameAuth(pToken, pName, pIdtNum, pPhone, pIdentity)
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<Map>>() {
                    @Override
                    public void onNext(GenericResponse<Map> mapGenericResponse) {
                        super.onNext(mapGenericResponse);

                        if ("200".equals(mapGenericResponse.Head.RspCode)) {
                            // A "200" head is not enough on its own: success also needs the body's
                            // authStatus to equal "1". Both failure branches toast the head's
                            // RspDesc and call hide, the same cleanup onError does.
                            if (mapGenericResponse.Body.get("authStatus").equals("1")){
                                authenticationActivity.onCompleted();
                            }else{
                                Toast.makeText(authenticationActivity.getApplicationContext(), mapGenericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                authenticationActivity.hide();
                            }
                        } else {
                            Toast.makeText(authenticationActivity.getApplicationContext(), mapGenericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            authenticationActivity.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        authenticationActivity.hide();

                        // ExceptionEngine maps the raw throwable to an ApiException, whose message
                        // fills a one-button dialog that only dismisses itself when confirmed.
                        ApiException apiException = ExceptionEngine.handleException(e);

                        final OneBtnDialog oneBtnDialog = new OneBtnDialog(authenticationActivity);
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
                        // Completion only logs, because onNext or onError has already set the UI
                        // state.
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }
}
