/*
 * Screen for changing the password while signed in. The title bar's done action checks both fields
 * with Validator.isPassword and calls modifyPassword only when both pass. modifyPassword reads the
 * fields again, shows a progress dialog, and sends the stored token together with the old and new
 * passwords. SimpleHeadFunc maps the reply to its head, which is handled on the main thread: a 200
 * code saves the new password to preferences and closes the screen, and the server's description
 * is always shown as a toast.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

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

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.edit_old_pwd)
    TextView oldPwdEdit;

    @BindView(R.id.edit_new_pwd)
    TextView newPwdEdit;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("修改密码");
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                // Both values are trimmed, and modifyPassword trims them the same way, so the
                // request carries exactly the text that passed validation.
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                // The old password is checked first, so when both fields are invalid only the
                // old-password message appears.
                if (!Validator.isPassword(oldPwd)) {
                    Snackbar.make(view, "请正确输入旧密码", Snackbar.LENGTH_SHORT).show();
                } else if (!Validator.isPassword(newPwd)) {
                    Snackbar.make(view, "请正确输入新密码", Snackbar.LENGTH_SHORT).show();
                } else {
                    modifyPassword();
                }
            }
        });
    }

    private void modifyPassword() {
        // Reads the token saved under "token"; if none is stored the request is sent with an empty
        // string.
        String token = SharedPfUtil.getParam(this, "token", "");
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        // Every terminal callback below closes this dialog, so any new exit path must close it too
        // or the dialog stays on screen.
        LoadingUtil.showProgressDialog(this, "修改密码...");
        HttpManager.getInstance().tCloutApiService.changePassword(token, oldPwd, newPwd)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        LoadingUtil.closeProgressDialog();
                        if (headEntity.RspCode.equals("200")) {
                            // Keeps the stored "user_password" in step with the server. newPwd is
                            // captured here from the enclosing method.
                            SharedPfUtil.setParam(ModifyPasswordActivity.this, "user_password", newPwd);
                            finish();
                        }
                        Toast.makeText(ModifyPasswordActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls through to SimpleObserver first and then only closes the dialog;
                        // this path shows no toast of its own.
                        super.onError(e);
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
    protected int setLayoutResouceId() {
        return R.layout.activity_modify_password;
    }
}
