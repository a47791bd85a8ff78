/*
 * Runs the forgotten-password flow: a phone number is validated, encrypted and sent to getSMSCode,
 * and the returned msgid and that number are stored. A 60-second countdown on the code view locks
 * re-sending. onConfirmClick accepts only the number the code was sent to, then checks the typed
 * code with checkSMSCode using msgid. On a "True" answer it opens ResetPasswordActivity for a
 * result, and a RESULT_OK from there is passed back to this screen's caller before it closes.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import net.drarorel.network.api.response.entities.CheckPhoneCodeEntity;
import net.drarorel.network.api.response.entities.SendPhoneCodeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.feature.other.AESEncryption;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.NetworkUtil;

public class RetrivePwdActivity extends BaseActivity {

    /**
     * Id returned by getSMSCode and later sent with the typed code to checkSMSCode; it stays null
     * until a send succeeds.
     */
    private String msgid;
    /**
     * Number that the code identified by msgid was sent to.
     */
    private String msgPhone;
    @BindView(R.id.edit_refind_phone)
    EditText mPhoneEdit;
    @BindView(R.id.edt_refind_verifycode)
    EditText mVerifyCodeEdit;
    @BindView(R.id.tv_verify_code)
    TextView mVerifyCodeTextView;
    /**
     * Number from the "phone" extra, used only to prefill the phone field; the handlers read the
     * field instead.
     */
    private String phoneNumber;

    /**
     * Links onActivityResult to the reset-password screen started from onConfirmClick.
     */
    private static final int REQ_RESET_PWD = 123;

    @OnClick(R.id.tv_verify_code)
    public void onVeryfyCode(){
        String phoneNumber = mPhoneEdit.getText().toString().trim();
        if(phoneNumber != null){
            // Strips inner spaces, so input typed in groups such as "1 2 3" is validated as "123".
            phoneNumber = phoneNumber.replaceAll(" ","");
        }
        // Only numbers accepted by Validator.isMobile trigger a send; anything else just shows a
        // toast.
        if(Validator.isMobile(phoneNumber)){
            getVerifyCode(phoneNumber);
        }else{
            Toast.makeText(this,R.string.phone_number_verify_error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送短信验证码
     * @param phoneNumber
     */
    private void getVerifyCode(final String phoneNumber) {
        // Without a network nothing is sent and the code view stays clickable.
        if (NetworkUtil.isNetworkAvailable(TCloudApplication.getContext())) {
            // Only the countdown re-enables the view, not the response, so the lock lasts the full
            // countdown whether or not the request succeeds.
            mVerifyCodeTextView.setClickable(false);
            String encrystring=null;
            try {
                // Encryption failures are rethrown unchecked rather than shown to the user.
                encrystring = AESEncryption.encrypt(phoneNumber);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            //回调函数
            HttpManager.getInstance().tCloutApiService.getSMSCode(encrystring)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SendPhoneCodeEntity>() {
                                   @Override
                                   public void accept(SendPhoneCodeEntity entity) throws Exception {
                                       //此处为调用接口成功的返回结果
                                       if (entity.Body != null) {
                                           // The id and the number are stored together so
                                           // onConfirmClick can reject a code checked for a
                                           // different number. A reply without a Body leaves both
                                           // values from any earlier send unchanged.
                                           msgid = entity.Body.msgid;
                                           msgPhone = phoneNumber;
                                       } else {
                                           Toast.makeText(RetrivePwdActivity.this, entity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       //此处为调用接口异常
                                       Toast.makeText(RetrivePwdActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                   }
                               }
                    );
            // The countdown starts at once, independent of the request, and ticks every 1000 ms on
            // the Timer's own thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                int count = 60;

                @Override
                public void run() {
                    // Post-decrement keeps the value before counting down: ticks show 60s, 59s …
                    // 1s, and the 61st tick (timeLeft 0) shows the refetch text, cancels the timer
                    // and re-enables the view.
                    final int timeLeft = count--;
                    // Timer callbacks run off the main thread, so the text change is posted to the
                    // view.
                    mVerifyCodeTextView.post(new Runnable() {
                        @Override
                        public void run() {
                            String sDisplay = timeLeft >= 1 ? timeLeft + "s" : getString(R.string.text_refetch);
                            mVerifyCodeTextView.setText(sDisplay);
                            if (timeLeft <= 0) {
                                timer.cancel();
                                mVerifyCodeTextView.setClickable(true);
                            }
                        }
                    });
                }
            }, 0, 1000);
        } else {
            Toast.makeText(this, "请检查网络～", Toast.LENGTH_SHORT).show();
        }
    }




    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(){
        String phoneNumber = mPhoneEdit.getText().toString();
        if(TextUtils.isEmpty(phoneNumber)){
            Toast.makeText(this,R.string.text_input_phone_number_please,Toast.LENGTH_SHORT).show();
            return;
        }else{
            phoneNumber = phoneNumber.replaceAll(" ","");
            if(!Validator.isMobile(phoneNumber)){
                Toast.makeText(this,R.string.phone_number_verify_error,Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Also blocks when no code has been sent yet, because msgPhone is then null and equals
        // returns false.
        if(!phoneNumber.equals(msgPhone)){
            Toast.makeText(this,"请重新获取验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied into a final variable so the anonymous Consumer can capture it.
        final String finalPhoneNumber = phoneNumber;
        String verifyCode = mVerifyCodeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(verifyCode)){
            Toast.makeText(this,R.string.text_input_verify_code,Toast.LENGTH_SHORT).show();
        }else{
            if(NetworkUtil.isNetworkAvailable(this)){
                // The dialog is closed in both the success and the error consumer.
                LoadingUtil.showProgressDialog(this,getString(R.string.text_verifying));
                //回调函数
                HttpManager.getInstance().tCloutApiService.checkSMSCode(msgid,verifyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CheckPhoneCodeEntity>() {
                                       @Override
                                       public void accept(CheckPhoneCodeEntity entity) throws Exception {
                                           //此处为调用接口成功的返回结果
                                           LoadingUtil.closeProgressDialog();
                                           if(entity.Body != null){
                                               // Only the exact string "True" opens the reset
                                               // screen; any other value with a Body present does
                                               // nothing.
                                               if(entity.Body.is_valid.equals("True")){
                                                   Intent intent = new Intent(RetrivePwdActivity.this,ResetPasswordActivity.class);
                                                   // The number that was just checked goes to the reset
                                                   // screen as its "phone" extra.
                                                   intent.putExtra("phone", finalPhoneNumber);
                                                   startActivityForResult(intent,REQ_RESET_PWD);
                                               }
                                           }else{
                                               Toast.makeText(RetrivePwdActivity.this, entity.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           //此处为调用接口异常
                                           LoadingUtil.closeProgressDialog();
                                           Toast.makeText(RetrivePwdActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                       }
                                   }

                        );
            }else{
                Toast.makeText(this,"请检查网络～",Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the reset screen's success back to this screen's caller and closes, so the whole
        // flow ends at once.
        if(requestCode == REQ_RESET_PWD && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_pwd_retrive;
    }



    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // The back arrow closes this screen without setting a result.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle(R.string.text_forget_pwd);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // getStringExtra gives null when the caller sent no "phone" extra.
        phoneNumber = intent.getStringExtra("phone");
    }

    @Override
    protected void setViews() {
        super.setViews();
        // Prefills the field so a number handed in by the caller does not have to be typed again.
        mPhoneEdit.setText(phoneNumber);
    }
}
