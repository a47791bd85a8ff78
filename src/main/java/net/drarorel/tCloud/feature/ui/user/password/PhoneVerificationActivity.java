/*
 * Screen that checks the signed-in user's phone with an SMS code before a new password can be set.
 * It shows the stored user name, which it also uses as the phone account. Tapping send encrypts
 * that account with AESEncryption, requests a code, saves the returned msgid and locks the send
 * button behind a 60-second countdown. When exactly six characters are typed, the title bar's next
 * action is enabled; it sends msgid and the code, and a "True" result opens SetNewPasswordActivity
 * with true. The timer is created lazily, reused for every send, and cancelled in onDestroy.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class PhoneVerificationActivity extends BaseActivity {
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.clear_code)
    ImageView clearCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    /**
     * Set by addAction in initTitleBar. The text watcher from setViews toggles it, so it must
     * exist before any text is entered.
     */
    private TextView nextStep;
    /**
     * Null until the first send, then reused for every later send; onDestroy sets it back to null.
     */
    private CountDownTimer mCountDownTimer;
    private String account;
    /**
     * Holds the message id from the latest code request. checkCode sends it with the typed code,
     * and each successful send overwrites it.
     */
    private String msgid;

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneVerificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setTitle("验证手机号");

        titleBar.setLeftClickListener(view -> finish());
        nextStep = (TextView) titleBar.addAction(new TitleBar.TextAction("下一步") {
            @Override
            public void performAction(View view) {
                checkCode();
            }
        });
        // Starts disabled and grey, and stays that way until the code field holds exactly six
        // characters.
        nextStep.setEnabled(false);
        nextStep.setTextColor(Color.GRAY);
    }

    @Override
    protected void setViews() {
        // The stored user name serves as the phone account both for display and for getSmsCode; if
        // none is stored, an empty string is used.
        account = SharedPfUtil.getParam(this, "user_name", "");
        tvAccountPhone.setText(account);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only when there is text to clear.
                if (s.length() > 0) {
                    clearCode.setVisibility(View.VISIBLE);
                } else {
                    clearCode.setVisibility(View.GONE);
                }
                // Only a length of exactly six enables the next action. Typing a seventh
                // character, or deleting down to five, greys it again.
                if (s.length() == 6) {
                    nextStep.setEnabled(true);
                    nextStep.setTextColor(Color.WHITE);
                } else {
                    nextStep.setEnabled(false);
                    nextStep.setTextColor(Color.GRAY);
                }
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_phone_verification;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks so they stop updating sendCode once the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.clear_code, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_code:
                etCode.setText("");
                break;
            case R.id.send_code:
                getSmsCode(account);
                break;
        }
    }

    private void getSmsCode(String account) {
        if (mCountDownTimer == null) {
            // 60 000 ms total with 1 000 ms ticks. Integer division drops the fraction, so 59 600
            // ms remaining shows 59 seconds, and the label counts down once per second until
            // onFinish turns the button back on.
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCode.setEnabled(false);
                    sendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    sendCode.setEnabled(true);
                    sendCode.setText("重新发送");
                }
            };
        }

        String accountEncrypt;
        try {
            // The account is encrypted before it is sent; if encryption fails, the checked
            // exception is rethrown unchecked.
            accountEncrypt = AESEncryption.encrypt(account);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        HttpManager.getInstance().tCloutApiService.getSMSCode(accountEncrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendPhoneCodeEntity>() {
                    @Override
                    public void accept(SendPhoneCodeEntity sendPhoneCodeEntity) throws Exception {
                        // The countdown starts once the server answers, whether or not a body came
                        // back, so each answered request locks the send button for the full
                        // minute.
                        if (mCountDownTimer != null) {
                            mCountDownTimer.start();
                        }
                        // A missing body means no msgid was returned, so the previous msgid is
                        // kept and the server's description is shown.
                        if (sendPhoneCodeEntity.Body != null) {
                            msgid = sendPhoneCodeEntity.Body.msgid;
                        } else {
                            Toast.makeText(PhoneVerificationActivity.this, sendPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        Toast.makeText(PhoneVerificationActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void checkCode() {
        // The dialog is closed in both the result consumer and the error consumer.
        LoadingUtil.showProgressDialog(this);
        // The code is sent exactly as typed. The six-character check counts any characters, not
        // only digits.
        HttpManager.getInstance().tCloutApiService.checkSMSCode(msgid, etCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckPhoneCodeEntity>() {
                    @Override
                    public void accept(CheckPhoneCodeEntity phoneCodeEntity) throws Exception {
                        LoadingUtil.closeProgressDialog();
                        if (phoneCodeEntity.Body != null) {
                            // Only the exact string "True" opens the next screen. This screen is
                            // not finished, so it stays beneath the new one.
                            if (phoneCodeEntity.Body.is_valid.equals("True")) {
                                // true marks the phone-code route; AuthenticationActivity passes
                                // false for the password route.
                                SetNewPasswordActivity.start(PhoneVerificationActivity.this, true);
                            }
                        } else {
                            Toast.makeText(PhoneVerificationActivity.this, phoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(PhoneVerificationActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
