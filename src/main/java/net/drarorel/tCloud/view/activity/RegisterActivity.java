/*
 * Drives phone-number sign-up in two steps: the user first fetches an SMS code, and confirming
 * then checks that code with the server and only on success registers the account. fetchVerifyCode
 * stores the returned message id and the exact number the code went to in shared fields.
 * confirmRegister will not continue unless the current number matches that stored number, and it
 * passes the id to the code check, whose success calls register. A handler and a runnable that
 * re-posts itself run a 60-step countdown on the fetch button. A text watcher formats the phone
 * field in 3-4-4 groups, so every reader of that field strips spaces first.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.RegisterUser;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.feature.ui.user.about.AgreementActivity;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SharedPfUtil;

public class RegisterActivity extends BaseActivity {

    /**
     * BindView fields are package-private because RegisterActivity_ViewBinding assigns them
     * directly and sets them back to null on unbind.
     */
    @BindView(R.id.edt_register_phone)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_register_password)
    EditText edtPassword;
    @BindView(R.id.edt_register_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.btn_register_fetch_code)
    Button btnFetchVerifyCode;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;//勾选框
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;
    @BindView(R.id.btn_register_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_clear_text)
    ImageView mClearTextIv;
    @BindView(R.id.iv_eye)
    ImageView mEyeSwitch;


    /**
     * Both the handler and the runnable are static nested classes that hold only weak references
     * (handler to activity, runnable to handler), so a pending countdown does not keep this
     * activity strongly reachable.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private Runnable mRunnable = new MyRunnable(mHandler);
    /**
     * Message id returned by the last successful SMS send; it is passed to checkSMSCode and is
     * null until a send succeeds.
     */
    private String msgid;
    /**
     * Space-free number that the last successful code was sent to. It stays null until then, and
     * equals(null) is false, so confirming before any code arrives shows the re-fetch toast.
     */
    private String msgPhone;

    /**
     * Mirrors the checkbox through the listener set in onCreate; confirmRegister stops while it is
     * false.
     */
    private boolean isAgreed = false;

    /**
     * True while the password is shown as plain text; openEye flips it together with the icon and
     * the transformation.
     */
    boolean mPwdSeen = false;

    /**
     * register sets RESULT_OK only after a successful sign-up, so the caller can tell that apart
     * from a back press or the already-registered path, which both finish without a result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the posted countdown runnable and any pending tick messages, so nothing touches
        // the fetch button after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAgreementText();

        // The watcher rewrites the field as the user types; see PhoneNumberTextWatcher for the
        // spacing rules.
        edtPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(edtPhoneNumber));

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
            }
        });

    }

    @OnClick(R.id.btn_register_fetch_code)
    public void fetchVerifyCode() {
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The watcher's separator spaces are removed, so "138 1234 5678" becomes "13812345678"
            // before validation.
            phoneNumber = phoneNumber.replaceAll(" ", "");
        }
        if (!Validator.isMobile(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络～", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays unclickable until updateTimerView reaches zero, which blocks repeat
        // sends for the whole countdown.
        btnFetchVerifyCode.setClickable(false);
        // The plain number is kept for msgPhone, because the variable below is overwritten with
        // the encrypted form.
        final String sentPhone = phoneNumber;
        String encryption = phoneNumber;
        try {
            // Only the encrypted number is sent to getSMSCode. An encryption failure is rethrown
            // unchecked, which ends this method before the request is made and before the
            // countdown is posted.
            encryption = AESEncryption.encrypt(encryption);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpManager.getInstance().tCloutApiService.getSMSCode(encryption)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendPhoneCodeEntity>() {
                    @Override
                    public void accept(SendPhoneCodeEntity sendPhoneCodeEntity) throws Exception {
                        // A null Body means the server refused. Its Head.RspDesc is shown, and
                        // msgid and msgPhone keep whatever an earlier send stored.
                        if (sendPhoneCodeEntity.Body != null) {
                            msgid = sendPhoneCodeEntity.Body.msgid;
                            msgPhone = sentPhone;
                        } else {
                            Toast.makeText(RegisterActivity.this, sendPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(RegisterActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // The countdown starts as soon as the request is subscribed, whatever the request's
        // outcome, and its first tick runs right away.
        mHandler.post(mRunnable);

    }


    @OnClick(R.id.iv_clear_text)
    public void clearText() {
        edtPhoneNumber.setText("");
        mClearTextIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_eye)
    public void openEye() {
        // Swapping the transformation method changes only how the password is displayed; the
        // entered text is untouched.
        if (!mPwdSeen) {
            mPwdSeen = true;
            mEyeSwitch.setImageResource(R.mipmap.pwd_can_see);
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            mPwdSeen = false;
            mEyeSwitch.setImageResource(R.mipmap.pwd_no_see);
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    @OnClick(R.id.btn_register_confirm)
    public void confirmRegister() {
        // The checks run in a fixed order: agreement, phone format, password format, non-empty
        // code, then a match with msgPhone. The first failure shows a toast and returns without
        // any network call.
        if (!isAgreed) {
            Toast.makeText(RegisterActivity.this, "请勾选同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replaceAll(" ", "");
        }
        final String finalPhoneNumber = phoneNumber;
        if (!Validator.isMobile(finalPhoneNumber)) {
            Toast.makeText(RegisterActivity.this, R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so leading and trailing spaces are neither validated nor sent to register.
        final String password = edtPassword.getText().toString().trim();


        if (!Validator.isPassword(password)) {
            Toast.makeText(RegisterActivity.this, R.string.text_pwd_format_not_correct, Toast.LENGTH_SHORT).show();
            return;
        }
        final String verifyCode = edtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(RegisterActivity.this, R.string.text_input_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Editing the number after fetching a code, say from 13812345678 to 13812345679, fails
        // here and forces a new fetch for the new number.
        if (!finalPhoneNumber.equals(msgPhone)) {
            Toast.makeText(RegisterActivity.this, "请重新获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }


        // msgid names which sent SMS the typed code is checked against; it always comes from the
        // most recent successful fetch.
        HttpManager.getInstance().tCloutApiService.checkSMSCode(msgid, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckPhoneCodeEntity>() {
                    @Override
                    public void accept(CheckPhoneCodeEntity checkPhoneCodeEntity) throws Exception {
                        if (checkPhoneCodeEntity.Body != null) {
                            // Only the exact string "True" leads to register; any other value
                            // returns with no message shown.
                            if (checkPhoneCodeEntity.Body.is_valid.equals("True")) {
                                register(finalPhoneNumber, password);
                            }

                        } else {
                            Toast.makeText(RegisterActivity.this, checkPhoneCodeEntity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(RegisterActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // Alpha 00 in "#00FFFFFF" makes the title bar fully transparent.
        titleBar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_blue);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * The number arrives here space-free and equal to msgPhone, and the password arrives trimmed.
     * The progress dialog stays up until onNext or onComplete closes it.
     */
    public void register(final String userAccount, final String userPassword) {

        LoadingUtil.showProgressDialog(this, "正在注册...");


        HttpManager.getInstance().tCloutApiService.registerAccount(userAccount, userPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<RegisterUser>>() {

                    @Override
                    public void onNext(GenericResponse<RegisterUser> registerUserGenericResponse) {
                        super.onNext(registerUserGenericResponse);
                        LoadingUtil.closeProgressDialog();

                        // On "200" the sign-up is reported to JEventUtils as a success. The
                        // number, password, Body.appid and Body.token are saved under "user_name",
                        // "user_password", "user_id" and "token", then RESULT_OK is set and the
                        // screen closes.
                        if ("200".equals(registerUserGenericResponse.RspCode)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("200", "注册成功");
                            JEventUtils.onRegisterEvent(TCloudApplication.getContext(), "tCloud", true, map);
                            Toast.makeText(RegisterActivity.this, "恭喜注册成功", Toast.LENGTH_SHORT).show();
                            SharedPfUtil.setParam(RegisterActivity.this, "user_name", userAccount);
                            SharedPfUtil.setParam(RegisterActivity.this, "user_password", userPassword);
                            SharedPfUtil.setParam(RegisterActivity.this, "user_id", registerUserGenericResponse.Body.appid);
                            SharedPfUtil.setParam(RegisterActivity.this, "token", registerUserGenericResponse.Body.token);
                            RegisterActivity.this.setResult(Activity.RESULT_OK);
                            RegisterActivity.this.finish();

                        } else {

                            // A "201" with exactly this description means the number already has
                            // an account. The screen closes without RESULT_OK, so the caller sees
                            // a cancel.
                            if (registerUserGenericResponse.RspCode.equals("201") && registerUserGenericResponse.RspDesc.equals("您已注册，请直接登录！")) {
                                Toast.makeText(RegisterActivity.this, "该手机号之前已注册，请直接登录", Toast.LENGTH_SHORT).show();
                                RegisterActivity.this.finish();
                                return;
                            }
                            // Any other code is reported as a failure, keyed by its RspCode with
                            // RspDesc as the value, and the description is shown to the user.
                            Map<String, String> map = new HashMap<>();
                            map.put(String.valueOf(registerUserGenericResponse.RspCode), registerUserGenericResponse.RspDesc);
                            JEventUtils.onRegisterEvent(TCloudApplication.getContext(), "tCloud", false, map);
                            Toast.makeText(RegisterActivity.this, registerUserGenericResponse.RspDesc, Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are reported under the fixed key "9999" with the
                        // exception message, and then handled by SimpleObserver.
                        Map<String, String> map = new HashMap<>();
                        map.put("9999", e.getMessage());
                        JEventUtils.onRegisterEvent(TCloudApplication.getContext(), "tCloud", false, map);
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });


    }

    @Override
    protected void initData() {
        super.initData();

    }



    //将倒计时过程显示在控件上
    private void updateTimerView(int time) {
        // For time 59 the button reads "剩余59秒"; for 0 or below it reads "重新获取".
        StringBuilder builder = new StringBuilder(time >= 1 ? "剩余" + time + "秒" : "重新获取");
        btnFetchVerifyCode.setText(builder);
        // At zero the button becomes clickable again and all callbacks are removed. This cancels
        // the runnable already re-posted for the next second, which is what ends the countdown.
        if (time <= 0) {
            btnFetchVerifyCode.setClickable(true);
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Each run sends one tick message and re-posts itself one second later. Since that message is
     * handled after the re-post, the removal at zero in updateTimerView is able to cancel the
     * pending run.
     */
    private static class MyRunnable implements Runnable {
        private WeakReference<MyHandler> mHandler;

        public MyRunnable(MyHandler handler) {
            this.mHandler = new WeakReference<MyHandler>(handler);

        }

        @Override
        public void run() {
            // Once the handler has been collected, the chain simply stops re-posting.
            MyHandler handler = mHandler.get();
            if (handler != null) {
                handler.sendEmptyMessage(0);
                handler.postDelayed(this, 1000);
            }

        }

    }

    /**
     * Turns each tick message into one countdown step on the activity, if it is still reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RegisterActivity> regInstance;

        public MyHandler(RegisterActivity activity) {
            regInstance = new WeakReference<>(activity);
        }


        /**
         * count is decremented before display, so the first tick shows 59. The 60th tick, about 59
         * seconds after fetching, reaches 0 and restores the button; count is then reset to 60 for
         * the next fetch.
         */
        private int count = 60;

        @Override
        public void handleMessage(Message msg) {
            final RegisterActivity instance = regInstance.get();
            if (instance != null) {
                // If the activity has been collected, the tick is skipped.
                instance.updateTimerView(--count);
            }
            if (count <= 0) {
                count = 60;
            }


        }
    }


    //按 3-4-4 格式为手机号输入补充空格
    private class PhoneNumberTextWatcher implements TextWatcher {
        /**
         * Length of the text after the previous formatting; comparing the new length with it tells
         * a deletion from an insertion.
         */
        int lastContentLength = 0;

        boolean isDelete = false;
        EditText editText;

        PhoneNumberTextWatcher(EditText edittext) {
            this.editText = edittext;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        //文本改变
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon follows the field: hidden when it is empty, shown otherwise.
            mClearTextIv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(s)) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer(s);
            isDelete = s.length() < lastContentLength;
            if (!isDelete) {//添加
                // A space typed by the user is thrown away together with everything after it. For
                // example, typing a space after "138 1" gives "138 1 ", which is cut back to "138
                // 1".
                if (s.charAt(start) == ' ') {
                    stringBuffer.delete(start, stringBuffer.length());
                    setContent(stringBuffer);
                } else {
                    //根据空格所在位置补充空格
                    if (s.length() == 4) {
                        stringBuffer.insert(3, ' ');
                        setContent(stringBuffer);
                    } else if (s.length() == 9) {
                        stringBuffer.insert(8, ' ');

                        setContent(stringBuffer);
                    } else if (s.length() > 13) {
                        stringBuffer.delete(13, stringBuffer.length());
                        setContent(stringBuffer);
                    }
                }
            }
            //删除后长度为4或者9时，去掉末尾的空格
            if (isDelete) {
                // Deleting back from "138 1" leaves "138 " (length 4), and the last character is
                // dropped to give "138"; at length 9 the same step removes the second space.
                if (s.length() == 4 || s.length() == 9) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    setContent(stringBuffer);
                }
            }
            // setContent re-enters this method through setText, and that nested call records the
            // same length; this line stores it again for the outer call.
            lastContentLength = stringBuffer.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * setText fires this watcher again, and the cursor is moved to the end. An empty buffer is
         * never written back, so in that case the field keeps its current text.
         */
        private void setContent(StringBuffer stringBuffer) {
            if (stringBuffer != null && stringBuffer.length() > 0) {
                editText.setText(stringBuffer.toString());
                editText.setSelection(stringBuffer.length());
            }
        }
    }


    /**
     * The span offsets are character positions in title. The prefix before "隐私政策" is 11 characters
     * long, so 11 to 15 covers those four characters, index 15 is "和", and 16 to 20 covers "用户协议".
     * Any change to the wording means updating these numbers.
     */
    private void setAgreementText() {
        String title = "我已阅读并同意掌上腾云" + "隐私政策" + "和" + "用户协议";
        SpannableString spannableString = new SpannableString(title);

        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in the app's blue without an underline, so they look like
                // coloured words rather than web links.
                ds.setColor(getResources().getColor(R.color.common_text_color_blue));
                ds.setUnderlineText(false);
            }
        };


        ClickableSpan clickAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.common_text_color_blue));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickPrivacy, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickAgreement, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        mTvRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRegisterAgreement.setText(spannableString);

    }

}
