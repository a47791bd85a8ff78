/*
 * Screen that deletes the signed-in user's account on the server when the cancel button is
 * pressed. cancelAccount sends the current login token through the shared API service on an IO
 * thread and handles the reply on the main thread. On a 200 response code it blanks the stored
 * password and token, clears the in-memory login user, sends a local "home.shutdown" broadcast and
 * opens the login screen. The server's description is then shown as a toast.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.ui.expense.citypicker.ToastUtils;
import net.drarorel.tCloud.view.activity.LoginActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class CancelAccountActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, CancelAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("注销账号");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_cancel_account;
    }

    @OnClick(R.id.btn_cancel)
    public void cancelAccount() {
        // The token comes from the in-memory LoginUser singleton, not from shared preferences as
        // it does in ModifyPasswordActivity.
        String token = LoginUser.getInstance().token;
        HttpManager.getInstance().tCloutApiService.deleteAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GenericResponse>() {
            @Override
            public void accept(GenericResponse entity) throws Exception {
                // Only the exact string "200" counts as success; any other code leaves every piece
                // of local session state as it was.
                if(entity.Head.RspCode.equals("200")){
                    // Both stored credentials are overwritten with empty strings, and the
                    // in-memory user is dropped next, so no copy of the deleted account's session
                    // remains.
                    SharedPfUtil.setParam(CancelAccountActivity.this,"user_password","");
                    SharedPfUtil.setParam(CancelAccountActivity.this,"token","");
                    LoginUser.setLoginUser(null);
                    // A local broadcast reaches only receivers inside this app that are registered
                    // for the home.shutdown action.
                    LocalBroadcastManager.getInstance(CancelAccountActivity.this).sendBroadcast(new Intent("home.shutdown"));
                    finish();
                    startActivity(new Intent(CancelAccountActivity.this, LoginActivity.class));
                }
                ToastUtils.showShortToast(CancelAccountActivity.this,entity.Head.RspDesc);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and parsing failures arrive here. The throwable's message is shown as it
                // is, and no local state is changed.
                ToastUtils.showShortToast(CancelAccountActivity.this,throwable.getMessage());
            }
        });

    }
}
