/*
 * First step of changing the bound phone number: the user re-enters the password, which is checked
 * by calling the login API with the stored user name and the app version code. On a "200" response
 * with a non-empty token, the LoginUser singleton is serialized locally and
 * RebindPhoneStep2Activity is started for a result. An OK result from that step is passed back to
 * this activity's caller, and this screen closes.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;
import net.drarorel.utils.SharedPfUtil;

public class RebindPhoneStep1Activity extends BaseActivity {

    @BindView(R.id.edt_password)
    EditText passwordEdt;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftText("取消");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setTitle("更换绑定手机号");

        titleBar.addAction(new TitleBar.TextAction("下一步") {
            @Override
            public void performAction(View view) {
                String password = passwordEdt.getText().toString().trim();
                // The user id comes from the "user_name" shared preference and is empty if it was
                // never stored.
                String userId = SharedPfUtil.getParam(RebindPhoneStep1Activity.this, "user_name", "");
                // The password is validated locally, so the progress dialog and the network call
                // happen only for well-formed input.
                if (!Validator.isPassword(password)) {
                    Toast.makeText(RebindPhoneStep1Activity.this, "请正确输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String versionCode = VersionUtil.getVersionCode(view.getContext());
                checkPassword(userId, password, versionCode);
            }
        });
    }

    private void checkPassword(String userId, String password, String versionCode) {
        LoadingUtil.showProgressDialog(this, "校验密码...");
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and dialog calls below are on the UI thread.
        HttpManager.getInstance().tCloutApiService
                .loginApp(userId, password, versionCode, "", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<LoginUser>>() {
                    @Override
                    public void onNext(GenericResponse<LoginUser> loginUserGenericResponse) {
                        super.onNext(loginUserGenericResponse);
                        // A response code other than "200" shows nothing here; the dialog is
                        // closed by onComplete.
                        if ("200".equals(loginUserGenericResponse.Head.RspCode)) {
                            LoginUser loginUser = loginUserGenericResponse.Body;
                            LoadingUtil.closeProgressDialog();

                            if (!TextUtils.isEmpty(loginUser.token)) {
                                Toast.makeText(RebindPhoneStep1Activity.this, "密码验证成功", Toast.LENGTH_SHORT).show();
                                //将登录的用户信息保存到本地
                                SerializeUtil.serializeObjectInGson(RebindPhoneStep1Activity.this, LoginUser.getInstance());
                                // Request code 123 is not checked in onActivityResult, where any
                                // RESULT_OK ends this step.
                                startActivityForResult(new Intent(RebindPhoneStep1Activity.this, RebindPhoneStep2Activity.class), 123);

                            } else {
                                Toast.makeText(RebindPhoneStep1Activity.this, "密码验证失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(RebindPhoneStep1Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes step 2's data Intent unchanged to this activity's caller.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_rebind_phone_step1;
    }
}
