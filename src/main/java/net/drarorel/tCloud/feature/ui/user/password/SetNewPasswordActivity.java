/*
 * Lets the user set a new password, either by giving the old one or, when opened with the phone
 * flag, without it. start() puts the flag into the Intent, setViews() reads it into isPhone and
 * hides the old-password views, and the title bar's finish action checks the fields and calls
 * setPwd(). setPwd() sends the change on an IO thread and handles the reply on the main thread. It
 * closes the progress dialog on every path, and only a "200" reply stores the new password locally
 * and finishes the screen.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

/**
 * 设置新密码
 */
public class SetNewPasswordActivity extends BaseActivity {
    @BindView(R.id.old_pwd_title)
    TextView oldPwdTitle;
    @BindView(R.id.old_pwd)
    EditText etOldPwd;
    @BindView(R.id.new_pwd_title)
    TextView newPwdTitle;
    @BindView(R.id.new_pwd)
    EditText etNewPwd;
    @BindView(R.id.new_pwd_again)
    EditText etNewPwdAgain;
    /**
     * Set once in setViews(). Each click of the finish action reads it to choose which fields are
     * checked and what setPwd() receives.
     */
    private boolean isPhone;
    /**
     * Intent extra key shared by start() and setViews(). A missing extra reads as false, so the
     * old-password mode is the default.
     */
    public static final String FROM_PHONE = "from_phone";

    public static void start(Context context, boolean fromPhone) {
        Intent starter = new Intent(context, SetNewPasswordActivity.class);
        starter.putExtra(FROM_PHONE, fromPhone);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setTitle("设置新密码");
        titleBar.setLeftClickListener(v -> finish());
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                    // The dialog is shown before the checks run, so each early return below must
                    // close it again. setPwd() closes it in both of its callbacks.
                    LoadingUtil.showProgressDialog(SetNewPasswordActivity.this,"修改密码");
                String token = SharedPfUtil.getParam(SetNewPasswordActivity.this, "token", "");
                if (isPhone) {
                    String newPwd = etNewPwd.getText().toString().trim();
                    String newPwdAgain = etNewPwdAgain.getText().toString().trim();
                    // Lengths are counted after trim and must be 6 to 18 inclusive, so a 5- or
                    // 19-character password fails. A mismatch with the repeated field or a false
                    // from Validator.isPassword also fails.
                    if (newPwd.length() < 6 || newPwd.length() > 18 || !newPwd.equals(newPwdAgain) || !Validator.isPassword(newPwd)) {
                        Tools.showToast(SetNewPasswordActivity.this, "输入有误");
                        LoadingUtil.closeProgressDialog();
                        return;
                    }
                    // Phone mode sends an empty old password with the code "message". The other
                    // branch sends the old password with an empty code.
                    setPwd(token, "", newPwd, "message");
                } else {
                    String oldPwd = etOldPwd.getText().toString().trim();
                    String newPwd = etNewPwd.getText().toString().trim();
                    String newPwdAgain = etNewPwdAgain.getText().toString().trim();
                    // The old password only gets the length check, not Validator.isPassword or a
                    // repeat check.
                    if (oldPwd.length() < 6 || oldPwd.length() > 18 || newPwd.length() < 6 || newPwd.length() > 18 || !newPwd.equals(newPwdAgain) || !Validator.isPassword(newPwd)) {
                        Tools.showToast(SetNewPasswordActivity.this, "输入有误");
                        LoadingUtil.closeProgressDialog();
                        return;
                    }
                    setPwd(token, oldPwd, newPwd, "");
                }
            }
        });

    }

    private void setPwd(String token,
                        String oldPwd,
                        String newPwd, String code) {
        Observable<GenericResponse> observable = HttpManager.getInstance().tCloutApiService.newChangePassword(token, oldPwd, newPwd, code);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GenericResponse>() {
                    @Override
                    public void accept(GenericResponse response) throws Exception {
                        LoadingUtil.closeProgressDialog();
                        Tools.showToast(SetNewPasswordActivity.this, response.Head.RspDesc);
                        // Any code other than "200" shows the server's description and leaves the
                        // screen open, so the user can correct the input and retry.
                        if (response.Head.RspCode.equals("200")) {
                            // newPwd is the captured parameter, already trimmed by the caller. It
                            // is stored through the application context, so the write does not
                            // depend on this activity.
                            SharedPfUtil.setParam(TCloudApplication.getContext(), "user_password", newPwd); // 把密码保存到本地
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      // Network or parsing failures show their raw message as a toast.
                      Tools.showToast(SetNewPasswordActivity.this,throwable.getMessage());
                      LoadingUtil.closeProgressDialog();
                    }
                });
    }


    @Override
    protected void setViews() {
        isPhone = getIntent().getBooleanExtra(FROM_PHONE, false);
        if (isPhone) {
            // GONE also frees the layout space of these views. The new-password field and its
            // repeat stay visible in both modes.
            showOrHideView(View.GONE);
        } else {
            showOrHideView(View.VISIBLE);
        }

    }

    /**
     * Applies one visibility to the old-password title, the old-password field and the
     * new-password title together.
     */
    private void showOrHideView(int visibility) {
        oldPwdTitle.setVisibility(visibility);
        etOldPwd.setVisibility(visibility);
        newPwdTitle.setVisibility(visibility);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_set_new_password;
    }
}
