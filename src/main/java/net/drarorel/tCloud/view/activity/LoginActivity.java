/*
 * Drives the phone-number login screen, which supports three modes: SMS code, password, and an
 * automatic one-key login that reuses a stored token. onCreate loads the stored account, password
 * and token, then setLoginManner either shows the form or starts a one-key login through
 * LoginActivityPresenter. In SMS mode, sendSMScode requests a code and records the returned msgid
 * and the phone it was sent to. login then checks that code with checkSMSCode before handing over
 * to the presenter. The account field is formatted as 3-4-4 digits with spaces, and the spaces are
 * stripped before any value is sent.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.feature.ui.user.about.AgreementActivity;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.tCloud.presenter.LoginActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.viewinterface.LoginView;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

/**
 * Acts as the LoginView.View for LoginActivityPresenter; the activity, not the presenter, makes
 * the SMS send and check requests directly through HttpManager.
 */
public class LoginActivity extends ActivityController implements LoginView.View {
    /**
     * Created in setLoginManner, or lazily in login and onActivityResult if still null, and
     * released in onDestroy.
     */
    private LoginActivityPresenter loginActivityPresenter;
    private String account;

    /**
     * ONE_KEY_MODE is only entered from setLoginManner when a stored token is present and not
     * expired; the switcher button moves only between PASSWORD_MODE and SMSCODE_MODE.
     */
    public enum LoginMode {
        SMSCODE_MODE, PASSWORD_MODE, ONE_KEY_MODE,
    }

    /**
     * Holds whichever secret the current mode uses: the stored password at start-up, or the
     * trimmed text of the password field at login time.
     */
    public String passwordOrSMScode;
    /**
     * Read once from preferences in onCreate; it is passed to the presenter on the one-key path
     * and after registration, while login() rereads the preference instead.
     */
    private String token;
    /**
     * Mirrors the agreement checkbox through its change listener; login() refuses to proceed while
     * it is false.
     */
    private boolean isAgreed = false;

    private LoginMode mLoginMode = LoginMode.SMSCODE_MODE;// 默认用验证码登录
    @BindView(R.id.tv_login_register)
    TextView tvToRegister;
    @BindView(R.id.iv_clear_text)
    ImageView mClearTextIv;
    @BindView(R.id.tv_send_smscode)
    TextView btnSMSCode;
    @BindView(R.id.login_check_box)
    CheckBox mLoginCheckBox;
    @BindView(R.id.scroll_view_at_login)
    ScrollView mScrollViewAtLogin;

    /**
     * Handles the return from registration or password reset. The stored user name is rewritten as
     * 3-4-rest, for example 13812345678 becomes 138 1234 5678, and placed in the account field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the screen untouched.
        if (resultCode == RESULT_OK) {
            String username = SharedPfUtil.getParam(this, "user_name", "");
            String password = SharedPfUtil.getParam(this, "user_password", "");
            // Names shorter than 11 characters are not written into the field, but they are still
            // used for the registration login below.
            if (username.length() >= 11) {
                username = username.replaceAll(" ", "");
                // Spaces are stripped first so a name that was already formatted is not split a
                // second time.
                username = username.substring(0, 3) + " " + username.substring(3, 7) + " " + username.substring(7);
                edtLoginAccount.setText(username);
            }

            // After registration, the stored password is used to log in at once in the current
            // mode, with the spaces removed from the account.
            if (requestCode==REQ_CODE_REGISTER){
                edtLoginPassword.setText(password);
                if (loginActivityPresenter == null) {
                    loginActivityPresenter = new LoginActivityPresenter(this);
                }
                loginActivityPresenter.login(mLoginMode, username.replaceAll(" ", ""), password, VersionUtil.getVersionName(this), token);
            }else if(requestCode==REQ_CODE_RESETPWD){
                edtLoginPassword.setText("");
                edtLoginAccount.clearFocus();
                edtLoginAccount.setFocusableInTouchMode(false);
                edtLoginPassword.setFocusableInTouchMode(true);
                edtLoginPassword.setFocusable(true);
                edtLoginPassword.requestFocus();
            }

        }
    }

    /**
     * Opens password recovery and passes in the trimmed account text, which may still contain its
     * formatting spaces.
     */
    @OnClick({R.id.tv_login_password_retrive})
    public void reRrivePassword() {
        Intent intent = new Intent(LoginActivity.this, RetrivePwdActivity.class);
        intent.putExtra("phone", edtLoginAccount.getText().toString().trim());
        startActivityForResult(intent, REQ_CODE_RESETPWD);
    }

    /**
     * Request codes that let onActivityResult tell a return from registration apart from a return
     * from password reset.
     */
    public static final int REQ_CODE_REGISTER = 188;
    private static final int REQ_CODE_RESETPWD = 492;

    @OnClick({R.id.tv_login_register})
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQ_CODE_REGISTER);
    }

    /**
     * Sends an SMS code to the entered number. The countdown starts only once the server answers,
     * and it is cancelled if the request fails.
     */
    @OnClick({R.id.tv_send_smscode})
    public void sendSMScode() {
        // The account is trimmed and has its spaces removed, so 138 1234 5678 becomes 13812345678
        // before it is validated.
        account = edtLoginAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            account = account.replaceAll(" ", "");
        }
        if (Validator.isMobile(account)) {
            // The 60-second timer is built once and reused. Each tick shows the seconds left and
            // keeps the button disabled; onFinish re-enables the button and restores its text.
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        isTimerCounting = true;
                        btnSMSCode.setClickable(false);
                        btnSMSCode.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        isTimerCounting = false;
                        btnSMSCode.setClickable(true);
                        btnSMSCode.setText("重新获取验证码");
                    }
                };
            }


            // Copies the account into a final local, so the response records the number the code
            // was actually sent to even if the account field changes before the reply arrives.
            final String sentAccount = account;
            String encryAccount;
            // Only the encrypted number is sent. Any failure to encrypt is rethrown unchecked from
            // this click handler.
            try {
                encryAccount = AESEncryption.encrypt(account);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The request runs on the io scheduler, and both callbacks run on the main thread so
            // they can touch the views.
            HttpManager.getInstance().tCloutApiService.getSMSCode(encryAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SendPhoneCodeEntity>() {
                        @Override
                        public void accept(SendPhoneCodeEntity sendPhoneCodeEntity) throws Exception {
                            // The countdown starts on any response, even when Body is null and
                            // only the error description is shown.
                            if (mCountDownTimer != null) {
                                mCountDownTimer.start();
                            }
                            // msgid and msgPhone are stored together, and login() later requires
                            // the entered account to equal msgPhone before checking a code.
                            if (sendPhoneCodeEntity.Body != null) {
                                msgid = sendPhoneCodeEntity.Body.msgid;
                                msgPhone = sentAccount;
                            } else {
                                Toast.makeText(LoginActivity.this, sendPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // On a network or parse error, any countdown is cancelled and the
                        // exception message is shown.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(LoginActivity.this, R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles between the password and SMS layouts. One-key mode counts as SMS here, so it
     * switches to password.
     */
    @OnClick(R.id.btn_login_mode_switcher)
    public void switchLoginMode() {
        // Clears the field first so a code typed in one mode does not carry over as a password, or
        // the other way round.
        edtLoginPassword.setText("");
        if (mLoginMode == LoginMode.SMSCODE_MODE || mLoginMode == LoginMode.ONE_KEY_MODE) {
            switchLoginMode(LoginMode.PASSWORD_MODE);
        } else if (mLoginMode == LoginMode.PASSWORD_MODE) {
            switchLoginMode(LoginMode.SMSCODE_MODE);
        }
    }

    @BindView(R.id.btn_login_mode_switcher)
    Button mBtnLoginModeSwitcher;

    /**
     * Rebuilds the secret field and its helper controls for the given mode. ONE_KEY_MODE matches
     * neither branch and changes nothing.
     */
    public void switchLoginMode(LoginMode loginMode) {
        if (loginMode == LoginMode.PASSWORD_MODE) {// 用密码登陆
            mEyeSwitch.setVisibility(View.VISIBLE);
            btnSMSCode.setVisibility(View.GONE);
            mLoginMode = LoginMode.PASSWORD_MODE;
            btnSMSCode.setVisibility(View.GONE);
            mPasswordRetrive.setVisibility(View.VISIBLE);
            edtLoginPassword.setHint(R.string.text_input_password_please);
            edtLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBtnLoginModeSwitcher.setText(R.string.text_login_mode_notice_1);
            edtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (loginMode == LoginMode.SMSCODE_MODE) {// 用短信验证码登陆
            mEyeSwitch.setVisibility(View.GONE);
            btnSMSCode.setVisibility(View.VISIBLE);
            mLoginMode = LoginMode.SMSCODE_MODE;
            btnSMSCode.setVisibility(View.VISIBLE);
            // While the countdown is running, the button keeps showing the remaining seconds
            // instead of the default label.
            if (!isTimerCounting) {
                btnSMSCode.setText(R.string.text_send_smscode);
            }
            // SMS codes are entered as numbers and shown in plain text. Password mode masks the
            // input, and the eye icon can toggle that.
            edtLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPasswordRetrive.setVisibility(View.GONE);
            edtLoginPassword.setHint(R.string.text_input_smscode_please);
            mBtnLoginModeSwitcher.setText(R.string.text_login_mode_notice_2);
        }
    }

    /**
     * Created lazily by the first sendSMScode call; null until then, which is why the response
     * callbacks check it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set by the timer callbacks and read by switchLoginMode, so switching modes mid-countdown
     * does not overwrite the seconds shown.
     */
    protected boolean isTimerCounting;

    @OnClick({R.id.iv_clear_text})
    public void clearText() {
        edtLoginAccount.setText("");
        mClearTextIv.setVisibility(View.GONE);
    }

    /**
     * Validates the form and logs in according to mLoginMode. The checks run in this order:
     * agreement box, non-empty account, exactly 11 characters after removing spaces, then the
     * mode-specific checks.
     */
    @OnClick(R.id.btn_login_login)
    public void login() {
        // The agreement check comes first, so nothing else is validated until the box is ticked.
        if (!isAgreed) {
            Toast.makeText(this, "请勾选同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        account = edtLoginAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            account = account.replaceAll(" ", "");
            // Only the length is checked here, not the digits; sendSMScode uses Validator.isMobile
            // instead.
            if (account.length() == 11) {
                passwordOrSMScode = edtLoginPassword.getText().toString().trim();
                if (loginActivityPresenter == null) {
                    loginActivityPresenter = new LoginActivityPresenter(this);
                }
                // In SMS mode, the code is verified with the server before the presenter's login
                // is called, using the msgid from the last send.
                if (mLoginMode == LoginMode.SMSCODE_MODE) {
                    if (TextUtils.isEmpty(passwordOrSMScode)) {
                        Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // If no code was ever requested, msgPhone is null and equals returns false, so
                    // this also catches a login attempt made before any code was sent.
                    if (!account.equals(msgPhone)) {
                        Toast.makeText(this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The token passed on below is reread from preferences when the check returns,
                    // not taken from the token field.
                    HttpManager.getInstance().tCloutApiService.checkSMSCode(msgid, passwordOrSMScode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CheckPhoneCodeEntity>() {
                                @Override
                                public void accept(CheckPhoneCodeEntity checkPhoneCodeEntity) throws Exception {
                                    if (checkPhoneCodeEntity.Body != null) {
                                        // Only the exact string True continues to the presenter;
                                        // any other value ends here without a message.
                                        if (checkPhoneCodeEntity.Body.is_valid.equals("True")) {
                                            loginActivityPresenter.login
                                                    (mLoginMode, account, passwordOrSMScode, VersionUtil.getVersionName(LoginActivity.this), SharedPfUtil.getParam(LoginActivity.this, "token", ""));
                                        }
                                    } else {
                                        Toast.makeText(LoginActivity.this, checkPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                } else if (mLoginMode == LoginMode.PASSWORD_MODE) {
                    // Password mode checks the format locally with Validator.isPassword before
                    // calling the presenter.
                    if (Validator.isPassword(passwordOrSMScode)) {
                        loginActivityPresenter.login
                                (mLoginMode, account, passwordOrSMScode, VersionUtil.getVersionName(this), SharedPfUtil.getParam(this, "token", ""));
                    } else {
                        Toast.makeText(this, R.string.password_format_error, Toast.LENGTH_SHORT).show();
                    }
                } else if (mLoginMode == LoginMode.ONE_KEY_MODE) {
                    // One-key mode sends an empty secret and relies on the stored token.
                    loginActivityPresenter.login
                            (mLoginMode, account, "", VersionUtil.getVersionName(this), SharedPfUtil.getParam(this, "token", ""));
                }
            } else {
                Tools.showToast(this, "手机号不正确");
            }
        } else {
            Tools.showToast(this, "请输入手机号");
        }
    }

    @BindView(R.id.edt_login_account)
    public EditText edtLoginAccount;
    @BindView(R.id.edt_login_password)
    public EditText edtLoginPassword;
    @BindView(R.id.btn_login_login)
    Button btnLogin;

    @BindView(R.id.iv_eye)
    ImageView mEyeSwitch;

    @BindView(R.id.tv_ac_show_logging)
    TextView mTvAcShowLogging;

    @BindView(R.id.tv_login_password_retrive)
    TextView mPasswordRetrive;

    @BindView(R.id.tv_login_agreement)
    TextView mTvLoginAgreement;

    private String msgid;
    private String msgPhone;

    @Override
    public void showLoginResult() {
    }

    /**
     * Binds the views and sets up the secret field for the default SMS mode. It then loads the
     * stored credentials and lets setLoginManner decide between showing the form and logging in
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setAgreementText();
        // mLoginMode is still SMSCODE_MODE at this point, so only the first branch runs during
        // normal creation.
        if (mLoginMode == LoginMode.SMSCODE_MODE) {
            edtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edtLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            edtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // These values must be loaded before setLoginManner, which reads account,
        // passwordOrSMScode and token.
        account = SharedPfUtil.getParam(this, "user_name", "");
        passwordOrSMScode = SharedPfUtil.getParam(this, "user_password", "");
        token = SharedPfUtil.getParam(this, "token", "");
        setLoginManner();
        // The listener is attached after setLoginManner, so on the expired-token path it goes on
        // the views that showLayout bound.
        mLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
            }
        });
    }

    /*判断并设置登录方式*/
    private void setLoginManner() {
        // Builds a fresh presenter and forwards the launch intent only when its start_manner extra
        // is non-zero. It then picks one of three paths based on the stored token.
        loginActivityPresenter = new LoginActivityPresenter(this);
        Intent intent = getIntent();
        // A missing extra reads as 0 here, which is treated the same as no intent.
        if (intent != null && intent.getIntExtra("start_manner", 0) != 0) {
            loginActivityPresenter.setIntent(intent);
        }
        setEdtLoginAccount();
        // With no token, the form is shown with the default SMS mode.
        if (TextUtils.isEmpty(token)) {
            /*token为空时显示登录布局*/
            showLoggingView(false);
        } else if (isOneKeyLoginExpire()) {
            /*一键登录已过期，清空密码并重新显示登录布局*/
            SharedPfUtil.setParam(this, "is_first_login_pwd", true);
            // When a token is present but older than 30 days, the stored password is cleared both
            // in preferences and in memory, and the layout is rebuilt.
            SharedPfUtil.setParam(this, "user_password", "");
            passwordOrSMScode = "";
            edtLoginPassword.setFocusable(true);
            edtLoginPassword.setFocusableInTouchMode(true);
            edtLoginPassword.requestFocus();
            edtLoginPassword.requestFocusFromTouch();
            // showLayout inflates the layout again and rebinds every view, so the focus requests
            // made just above apply to the views being replaced.
            showLayout();
        } else {
            // A valid token hides the form behind the logging indicator and logs in at once with
            // the stored account, password and token.
            mLoginMode = LoginMode.ONE_KEY_MODE;
            showLoggingView(true);
            loginActivityPresenter.login(mLoginMode, account, passwordOrSMScode, VersionUtil.getVersionName(this), token);
        }
    }

    /**
     * Reports whether more than 30 days have passed since first_login_time.
     */
    private boolean isOneKeyLoginExpire() {

        // If no timestamp was ever stored, the default of 0 makes the difference equal to the
        // current epoch time, far above 30 days, so the token counts as expired.
        Long firstLoginTimeStamp = SharedPfUtil.getParam(this, "first_login_time", 0L);
        long currentTimeStamp = System.currentTimeMillis();
        long thirtyDays = TimeUnit.DAYS.toMillis(30);
        // 30 days is 2,592,000,000 ms; exactly that age is still valid, because the comparison is
        // strictly greater.
        return currentTimeStamp - firstLoginTimeStamp > thirtyDays;
    }

    /**
     * Tracks whether the password is currently shown in plain text; openEye flips it and changes
     * the icon to match.
     */
    boolean mPwdSeen = false;

    @OnClick(R.id.iv_eye)
    public void openEye() {
        if (!mPwdSeen) {
            mPwdSeen = true;
            mEyeSwitch.setImageResource(R.mipmap.pwd_can_see);
            edtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPwdSeen = false;
            mEyeSwitch.setImageResource(R.mipmap.pwd_no_see);
            edtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Shows the stored account in 3-4-rest form, leaves account holding only digits, pre-fills the
     * password in password mode, and attaches the formatting watcher.
     */
    private void setEdtLoginAccount() {
        try {
            // An account shorter than 11 characters is not written to the field, but setSelection
            // still uses its length.
            if (account.length() >= 11) {
                account = account.substring(0, 3) + " " + account.substring(3, 7) + " " + account.substring(7);
                edtLoginAccount.setText(account);
            }
            // Any exception here, such as a selection beyond the text or a bad substring, is
            // caught below and only printed, so the watcher may not be attached.
            edtLoginAccount.setSelection(account.length());
            // The spaces are removed again so that later code compares plain digits, as in
            // login().
            account = account.replaceAll(" ", "");
            if (mLoginMode == LoginMode.PASSWORD_MODE) {
                edtLoginPassword.setText(passwordOrSMScode);
            }
            // A new watcher is added on every call; showLayout calls this after rebinding, so each
            // watcher goes on the newly inflated field.
            edtLoginAccount.addTextChangedListener(new PhoneNumberTextWatcher(edtLoginAccount));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates and binds the layout again, then restores the agreement text, the checkbox
     * listener, the current mode's controls and the account field.
     */
    public void showLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setAgreementText();
        mLoginCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> isAgreed = isChecked);
        switchLoginMode(mLoginMode);
        setEdtLoginAccount();
    }

    /**
     * Switches between the logging indicator and the scrollable form; exactly one of the two is
     * visible.
     */
    private void showLoggingView(boolean isLogging) {
        if (isLogging) {
            mTvAcShowLogging.setVisibility(View.VISIBLE);
            mScrollViewAtLogin.setVisibility(View.GONE);
        } else {
            mTvAcShowLogging.setVisibility(View.GONE);
            mScrollViewAtLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back presses go to exitBy2Click. This does not call super, and it returns false for every
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private static Boolean isExit = false;

    /**
     * A first back press shows a notice and arms isExit for 2000 ms; a second press within that
     * window finishes every activity in the task and ends the process.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            TimerTask task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出

                }
            };

            // The reset runs on a separate Timer thread; isExit is a static field, so its state is
            // shared across instances of this activity.
            new Timer().schedule(task, 2000);
        } else {
            finishAffinity();
            System.exit(0);
        }

    }

    public void setPresenter(LoginView.Presenter presenter) {

    }


    /**
     * Builds the agreement line with two tappable phrases, one opening PrivacyActivity and one
     * opening AgreementActivity, both drawn in blue with no underline.
     */
    private void setAgreementText() {
        // The literal prefix is 11 characters long, so the first four-character phrase covers
        // indices 11 to 15. One joining character follows, and the second phrase covers 16 to 20.
        SpannableString spannableString = new SpannableString("我已阅读并同意掌上腾云" + "隐私政策" + "和" + "用户协议");
        //设置隐私政策点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.common_text_color_blue));
                ds.setUnderlineText(false);
            }
        };
        //设置用户协议点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.common_text_color_blue));
                ds.setUnderlineText(false);
            }
        };
        // These offsets are tied to the literal above, so editing that text means these indices
        // must be recomputed.
        spannableString.setSpan(clickableSpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan taps to reach onClick.
        mTvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginAgreement.setText(spannableString);

    }

    /**
     * Formats the account field as 3-4-4 while typing and caps it at 13 characters, which is 11
     * digits plus two spaces. Every rewrite goes through setContent, which calls setText and so
     * re-enters this watcher.
     */
    private class PhoneNumberTextWatcher implements TextWatcher {
        EditText editText;
        /**
         * Set before each change and after each rewrite; comparing the new length with it tells
         * typing apart from deleting.
         */
        int lastContentLength = 0;
        boolean isDelete = false;

        PhoneNumberTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastContentLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only when the field has text; an empty field stops
            // processing here.
            mClearTextIv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(s)) return;
            StringBuffer sb = new StringBuffer(s);
            isDelete = s.length() < lastContentLength;
            // 输入时按 3-4-4 格式插入空格
            if (!isDelete) {
                // A space typed by the user truncates the text from that position onward.
                if (s.charAt(start) == ' ') {
                    setContent(sb.delete(start, sb.length()));

                } else if (s.length() == 4) {
                    // Typing the fourth character, for example 1381, gives 138 1. The nested
                    // setText call then sees length 5, which matches no branch, so it does not
                    // loop.
                    sb.insert(3, ' ');
                    setContent(sb);
                } else if (s.length() == 9) {
                    // At the ninth character, for example 138 12345, a space goes in at index 8,
                    // giving 138 1234 5.
                    sb.insert(8, ' ');
                    setContent(sb);

                } else if (s.length() > 13) {
                    // Anything beyond 13 characters, such as a paste, is cut back to 13.
                    setContent(sb.delete(13, sb.length()));

                }

            }

            // 删除时连同末尾的空格一起删除
            if (isDelete && (s.length() == 4 || s.length() == 9)) {
                // Deleting down to length 4 or 9 leaves a trailing space, for example 138 1
                // becomes 138 followed by a space. That space is removed too, leaving 138.
                sb.deleteCharAt(sb.length() - 1);
                setContent(sb);
            }

            // Records the final length so the next change is classified against the text after any
            // rewrite.
            lastContentLength = sb.length();
        }


        @Override
        public void afterTextChanged(Editable s) {


        }

        /**
         * Ignores empty content, and moves the cursor to the end after replacing the text.
         */
        private void setContent(StringBuffer sb) {
            if (sb != null && sb.length() > 0) {
                editText.setText(sb.toString());
                editText.setSelection(sb.length());
            }
        }
    }

    /**
     * Releases the presenter if one was created, after the platform teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loginActivityPresenter != null) {
            loginActivityPresenter.release();
        }
    }
}
