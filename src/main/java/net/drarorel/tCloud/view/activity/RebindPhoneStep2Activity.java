/*
 * Lets the user enter a phone number, request an SMS code for it and submit that code to change
 * the bound phone. The send button encrypts the number, asks the server for a code, and records
 * the returned msgid together with the number it went to. A 60-second countdown meanwhile keeps
 * the button locked. The title bar's done action checks the inputs and requires the number to
 * match the one the code was sent to. It then has the server verify msgid and the code. On a valid
 * code it opens the success screen, and when that returns it passes the phone number back to its
 * own caller with the same result code.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.NetworkUtil;

/**
 * 验证码页面
 */

public class RebindPhoneStep2Activity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.edt_verifycode)
    EditText edtVerifyCode;

    @BindView(R.id.btn_send_verifycode)
    TextView verifyBtn;

    /**
     * msgid and msgPhone are set together, and only when a code request returns a body. phone and
     * verifyCode hold the trimmed inputs from the last onComplete, and phone is what
     * onActivityResult hands back.
     */
    private String phone, msgid, verifyCode, msgPhone;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.layout_me_edit_phone;
    }

    /**
     * Only shows a toast when the number fails Validator.isMobile or no network is available.
     * Otherwise it starts the request and the countdown at once, so the button stays locked for
     * the full countdown even if the request fails.
     */
    @OnClick(R.id.btn_send_verifycode)
    public void onSendCode() {
        final String phoneNumber = edtPhone.getText().toString().trim();
        if (Validator.isMobile(phoneNumber)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                LoadingUtil.showProgressDialog(this, "正在校验...");
                // Unlocked again only by the countdown when it reaches zero.
                verifyBtn.setClickable(false);
                final String enPhoneNumber;
                try {
                    enPhoneNumber = AESEncryption.encrypt(phoneNumber);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                HttpManager.getInstance().tCloutApiService.getSMSCode(enPhoneNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SendPhoneCodeEntity>() {
                            @Override
                            public void accept(SendPhoneCodeEntity sendPhoneCodeEntity) throws Exception {
                                LoadingUtil.closeProgressDialog();
                                // A missing Body is treated as a refusal and Head.RspDesc is shown
                                // instead; any earlier msgid and msgPhone are kept.
                                if (sendPhoneCodeEntity.Body != null) {
                                    msgid = sendPhoneCodeEntity.Body.msgid;
                                    // Captured from the input at send time, so a later edit of the
                                    // field is caught by the comparison in onComplete.
                                    msgPhone = phoneNumber;
                                } else {
                                    Toast.makeText(RebindPhoneStep2Activity.this, sendPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingUtil.closeProgressDialog();
                                Toast.makeText(RebindPhoneStep2Activity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

                //验证码pendding
                final Timer timer = new Timer();
                // Fires at once and then every 1000 ms on the Timer's own thread.
                timer.schedule(new TimerTask() {
                    int count = 60;

                    @Override
                    public void run() {
                        // Post-decrement means the ticks show 60 down to 1. The 61st tick sees 0,
                        // shows the retry label, cancels the timer and unlocks the button, about
                        // 60 seconds after the send.
                        int timeLeft = count--;
                        // The timer thread must not touch views, so each update is posted to run
                        // on the button's UI thread.
                        verifyBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                String label = "";
                                if (timeLeft >= 1) {
                                    label = "剩余" + timeLeft + "秒";
                                } else {
                                    label = "重新获取";
                                }
                                verifyBtn.setText(label);
                                if (timeLeft <= 0) {
                                    timer.cancel();
                                    verifyBtn.setClickable(true);
                                }
                            }
                        });

                    }
                }, 0, 1000);
            } else {
                Toast.makeText(this, "请检查网络～", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Checks run in order: phone format, at least 6 code characters, then a match with msgPhone.
     * msgPhone is null until a send succeeds, so before that the last check always fails and asks
     * for a new code.
     */
    public void onComplete() {
        phone = edtPhone.getText().toString().trim();
        verifyCode = edtVerifyCode.getText().toString().trim();

        if (!Validator.isMobile(phone)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            Snackbar.make(edtPhone, "请输入验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!phone.equals(msgPhone)) {
            Snackbar.make(edtPhone, "请重新获取验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        LoadingUtil.showProgressDialog(RebindPhoneStep2Activity.this, "正在校验...");
        // msgid comes from the last successful onSendCode, which went to this same number.
        HttpManager.getInstance().tCloutApiService.checkSMSCode(msgid, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckPhoneCodeEntity>() {
                    @Override
                    public void accept(CheckPhoneCodeEntity checkPhoneCodeEntity) throws Exception {
                        LoadingUtil.closeProgressDialog();
                        if (checkPhoneCodeEntity.Body != null) {
                            // Only the exact string "True" counts; any other value just closes the
                            // dialog with no message.
                            if (checkPhoneCodeEntity.Body.is_valid.equals("True")) {
                                Intent intent = new Intent(RebindPhoneStep2Activity.this, MeBindSuccessActivity.class);
                                // The result of this screen is handled in onActivityResult, which
                                // ignores request code 234.
                                startActivityForResult(intent, 234);
                            }
                        } else {
                            Toast.makeText(RebindPhoneStep2Activity.this, checkPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(RebindPhoneStep2Activity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftText("取消");
        titleBar.setTitle("更换绑定手机");
        // The done action is the only caller of onComplete.
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                onComplete();
            }
        });

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        super.setViews();
        // Only warns when the phone field loses focus holding an invalid number; it blocks neither
        // input nor the send button.
        edtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !Validator.isMobile(edtPhone.getText().toString().trim())) {
                    Toast.makeText(RebindPhoneStep2Activity.this, R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Whatever the success screen returns, this screen forwards its result code with the phone
     * from onComplete under "phone" and closes. The caller therefore gets one combined result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        setResult(resultCode, intent);
        finish();
    }
}
