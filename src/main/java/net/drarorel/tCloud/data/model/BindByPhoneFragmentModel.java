/*
 * Drives phone binding in three steps that share state through fields. getCheckCode encrypts the
 * number, requests an SMS code and stores the returned msgid. checkCode sends that msgid with the
 * user's input for verification. loginCE then fetches the magazines attached to the phone. Each
 * request runs on the IO scheduler and delivers its result on the main thread, either to the
 * presenter after a null check or as a toast. checkCode has to follow a successful getCheckCode,
 * because it reads msgid from that reply.
 */
package net.drarorel.tCloud.data.model;

import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;
import net.drarorel.utils.SharedPfUtil;

public class BindByPhoneFragmentModel {
    private BindByPhoneFragmentPresenter mPresenter;
    /**
     * Set only by a getCheckCode reply that has a body; it stays null until then, and checkCode
     * sends whatever value is current.
     */
    private String msgid;
    /**
     * Written by loginCE's onNext and read in onComplete. The presenter therefore gets the list
     * from the last response, or null when that response had no body.
     */
    private List<Magazine> mMagazineList;

    public BindByPhoneFragmentModel(BindByPhoneFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 获取用户手机号码
     */
    public String getUserPhoneNum() {
        // Reads the stored "user_name" preference, returning an empty string when none is saved.
        return SharedPfUtil.getParam(TCloudApplication.getContext(), "user_name", "");
    }

    public void getCheckCode(String data) {
        String phone = null;
        // The phone number is sent AES-encrypted. If encryption fails, the exception is rethrown
        // unchecked on the calling thread and no request is made.
        try {
            phone = AESEncryption.encrypt(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpManager.getInstance()
                .tCloutApiService
                .getSMSCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SendPhoneCodeEntity>() {
                            @Override
                            public void accept(SendPhoneCodeEntity entity) throws Exception {
                                // A reply without a body leaves msgid unchanged and only shows the
                                // server's description as a toast; the presenter is not told.
                                if (entity.Body != null) {
                                    msgid = entity.Body.msgid;
                                } else {
                                    Toast.makeText(TCloudApplication.getInstance(), entity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // Only transport failures reach the presenter as getCodeError; a reply
                            // without a body was handled with a toast above.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mPresenter != null) {
                                    mPresenter.getCodeError(throwable.getMessage());
                                }
                            }
                        }
                );
    }

    /**
     * Verifies the entered code against the msgid saved from the most recent getCheckCode reply.
     */
    public void checkCode(String phone, String data) {
        HttpManager.getInstance()
                .tCloutApiService
                .checkSMSCode(msgid, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<CheckPhoneCodeEntity>() {
                            @Override
                            public void accept(CheckPhoneCodeEntity entity) throws Exception {
                                if (entity.Body != null) {
                                    // The server reports validity as a string, and only the exact
                                    // text "True" counts. "true" or any other value goes to
                                    // checkCodeFail, with the header description when a header
                                    // exists.
                                    if (entity.Body.is_valid.equals("True")) {
                                        if (mPresenter != null) {
                                            mPresenter.checkCodeSuccess();
                                        }
                                    } else if (mPresenter != null) {
                                        mPresenter.checkCodeFail(entity.Head != null ? entity.Head.RspDesc : null);
                                    }
                                } else {
                                    Toast.makeText(TCloudApplication.getInstance(), entity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mPresenter != null) {
                                    mPresenter.checkCodeFail(throwable.getMessage());
                                }
                            }
                        }
                );
    }

    /**
     * 菁云登录
     */
    public void loginCE(String phone) {
        // The login ticket comes from the saved "token" preference and is empty when absent.
        String mTicket = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");
        HttpManager.getInstance()
                .cEditApiService
                .getMagazinesAttachedOnPhoneNumber(mTicket, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                    @Override
                    public void onNext(GenericResponse<AllRegisteredMagazine> allRegisteredMagazineGenericResponse) {
                        super.onNext(allRegisteredMagazineGenericResponse);
                        mMagazineList = allRegisteredMagazineGenericResponse.Body != null
                                ? allRegisteredMagazineGenericResponse.Body.magazineList : null;
                    }

                    // The presenter hears of success only here, after the stream completes, and
                    // receives the list captured in onNext.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mPresenter != null) {
                            mPresenter.loginCESuccess(mMagazineList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mPresenter != null) {
                            mPresenter.loginCEError(e.getMessage());
                        }
                    }
                });
    }
}
