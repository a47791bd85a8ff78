/*
 * Lets a user set a new password for the phone number passed in the launching intent. initData
 * reads that number into userName. confirm validates the typed password, sends number and password
 * through findPassword, and reduces the response to its header with SimpleHeadFunc. On code "200"
 * it saves the password under the same "user_password" key RegisterActivity writes, returns
 * RESULT_OK and closes.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_new_pwd)
    EditText newPwdEdit;

    /**
     * Holds the account number for findPassword; it is null when the intent carries no "phone"
     * extra.
     */
    private String userName;

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Unlike RegisterActivity, the text is not trimmed, so surrounding spaces go to the
        // validator and then to the server.
        final String newPwd = newPwdEdit.getText().toString();


        // Empty input gets its own message before the format check runs.
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, R.string.text_input_pwd_please, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Validator.isPassword(newPwd)) {
            Toast.makeText(this, R.string.text_pwd_format_not_correct, Toast.LENGTH_SHORT).show();
            return;
        }


        LoadingUtil.showProgressDialog(this, "正在重置...");

        HttpManager.getInstance().tCloutApiService.findPassword(userName, newPwd)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {

                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        LoadingUtil.closeProgressDialog();
                        // On success the new password replaces the stored one, so a saved login
                        // uses the updated credentials.
                        if (headEntity.RspCode.equals("200")) {
                            SharedPfUtil.setParam(ResetPasswordActivity.this, "user_password", newPwd);
                            ResetPasswordActivity.this.setResult(Activity.RESULT_OK, null);
                            ResetPasswordActivity.this.finish();
                        }
                        // This line also runs after finish on success, so the server's description
                        // is shown whether the reset worked or not.
                        Toast.makeText(ResetPasswordActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });


    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null when the extra is absent, and userName is then sent as null.
        userName = getIntent().getStringExtra("phone");

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });
        titleBar.setTitle("忘记密码");
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_pwd_reset;
    }
}
