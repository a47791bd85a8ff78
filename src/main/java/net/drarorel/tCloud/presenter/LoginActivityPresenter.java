/*
 * Drives login for LoginActivity by sending either a password or an SMS-code login request. A
 * successful reply stores credentials and session data, picks the current magazine and opens
 * HomeActivity. login builds the device description and push registration id, fires the request,
 * and on the main thread routes the reply to loginSuccess or the throwable to loginError. All
 * callbacks share the activity reference, which release clears. setIntent must run before the
 * reply arrives for its intent to be reused when the home screen opens.
 */
package net.drarorel.tCloud.presenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.LoginActivity;
import net.drarorel.tCloud.view.viewinterface.LoginView;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.L;
import net.drarorel.utils.SerializeUtil;
import net.drarorel.utils.SharedPfUtil;

public class LoginActivityPresenter implements LoginView.Presenter {
    private LoginActivity loginActivity;
    /**
     * Optional launch intent supplied through setIntent; when present it is reused with its target
     * replaced by HomeActivity, so its extras reach the home screen.
     */
    private Intent mIntent;

    public LoginActivityPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Drops the activity reference; loginError checks for null, so a failure arriving after this
     * does not touch the activity.
     */
    public void release() {
        loginActivity = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(final LoginActivity.LoginMode isPasswordlogin, final String userName, final String password, final String smSCode, String isOneKeyLogin) {
        LoadingUtil.showProgressDialog(loginActivity, "正在登录...");
        String brand = Build.BRAND;
        // Device description sent with the request; for example brand B, model M, SDK 30 and
        // release 11 give "ANDROID-B-M-SDK30-RELEASE11".
        String systemversion = String.format("ANDROID-%s-%s-SDK%d-RELEASE%s", brand, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE);
        // The push registration id is sent with either login request and also reported to the
        // event tracker.
        String code = JPushInterface.getRegistrationID(loginActivity);
        sendLoginEvent(code);
        //登录
        if (isPasswordlogin == LoginActivity.LoginMode.PASSWORD_MODE) {
            // Password mode calls loginAppV2 with the password and SMS code, and every other mode
            // calls loginViaSMScode without a password. Both use the same handlers, and the
            // password is forwarded so that loginSuccess can store it in password mode.
            HttpManager.getInstance().tCloutApiService
                    .loginAppV2(userName, password, smSCode, code, systemversion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginUserGenericResponse -> loginSuccess(loginUserGenericResponse, userName, isPasswordlogin, password), throwable -> loginError(throwable));
        } else {
            HttpManager.getInstance().tCloutApiService
                    .loginViaSMScode(userName, smSCode, code, systemversion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginUserGenericResponse -> loginSuccess(loginUserGenericResponse, userName, isPasswordlogin, password), throwable -> loginError(throwable));
        }
    }

    /**
     * Clears the entered secret in the activity and the stored password, then logs a failed login
     * event with the exception message. Afterwards it restores the login layout and closes the
     * loading dialog.
     */
    private void loginError(Throwable throwable) {
        if (loginActivity != null) {
            loginActivity.passwordOrSMScode = "";
        }
        SharedPfUtil.setParam(TCloudApplication.getContext(), "user_password", "");
        Map<String, String> properties = new HashMap<>();
        properties.put("login_error", throwable.getMessage());
        JEventUtils.onLoginEvent(TCloudApplication.getContext(), "tCloud", false, properties);
        L.e(throwable.getMessage());
        if (loginActivity != null) {
            loginActivity.showLayout();
        }
        LoadingUtil.closeProgressDialog();

    }

    /**
     * Closes the loading dialog first, then handles three outcomes: a reply without Head whose
     * top-level RspCode is "200", a Head with RspCode "200" (full login), and anything else as a
     * rejected login.
     */
    private void loginSuccess(GenericResponse<LoginUser> loginUserGenericResponse, String userName, LoginActivity.LoginMode isPasswordlogin, String password) {
        LoadingUtil.closeProgressDialog();
        // A reply without Head but with a top-level "200" shows a dialog. Confirming it calls
        // login again with the same mode, user and password, the app version name in the SMS-code
        // position and the returned token as the last argument.
        if (loginUserGenericResponse.Head == null && "200".equals(loginUserGenericResponse.RspCode)) {
            final Resources resources = loginActivity.getResources();
            final OneBtnDialog dialog = new OneBtnDialog(loginActivity);
            dialog.setMessage(resources.getString(R.string.text_register_success_via_onekey_login));
            dialog.setYesOnclickListener(resources.getString(R.string.text_go_to_bind_right_now), () -> {
                dialog.dismiss();
                login(isPasswordlogin, userName, password, VersionUtil.getVersionName(loginActivity), loginUserGenericResponse.Body.token);
            });
            dialog.show();
            return;
        }
        if (loginUserGenericResponse.Head != null && "200".equals(loginUserGenericResponse.Head.RspCode)) {
            JEventUtils.onLoginEvent(TCloudApplication.getContext(), "tCloud", true, null);
            // The is_first_login_pwd flag defaults to true, so the first successful login records
            // first_login_time once and flips the flag; later logins leave that time unchanged.
            boolean isFirstLoginPasswordLogin = SharedPfUtil.getParam(loginActivity, "is_first_login_pwd", true);
            if (isFirstLoginPasswordLogin) {
                SharedPfUtil.setParam(loginActivity, "is_first_login_pwd", false);
                SharedPfUtil.setParam(loginActivity, "first_login_time", System.currentTimeMillis());
            }
            List<Magazine> magazines = new ArrayList<>();
            // Preferences are written only when a Body exists, and token and user_id only when
            // non-empty, so an empty value never overwrites one stored earlier.
            if (loginUserGenericResponse.Body != null) {

                SharedPfUtil.setParam(TCloudApplication.getContext(), "user_name", userName);
                if (isPasswordlogin == LoginActivity.LoginMode.PASSWORD_MODE) {
                    SharedPfUtil.setParam(TCloudApplication.getContext(), "user_password", password);
                }
                if (!TextUtils.isEmpty(loginUserGenericResponse.Body.token)) {
                    SharedPfUtil.setParam(TCloudApplication.getContext(), "token", loginUserGenericResponse.Body.token);
                }

                if (!TextUtils.isEmpty(loginUserGenericResponse.Body.userID)) {
                    SharedPfUtil.setParam(TCloudApplication.getContext(), "user_id", loginUserGenericResponse.Body.userID);
                }

                LoginUser.setLoginUser(loginUserGenericResponse.Body);
                if (!JudgeEmptyUtil.isNullOrEmpty(loginUserGenericResponse.Body.magazineList)) {
                    // The server's magazine list is sorted in place with this comparator before it
                    // is copied into the local list used to choose the current magazine.
                    Collections.sort(loginUserGenericResponse.Body.magazineList, (t1, t2) -> TextUtils.equals("0", t1.statue) ? 0 : -1);
                    magazines.addAll(loginUserGenericResponse.Body.magazineList);
                }


                if (LoginUser.getInstance().magazineList == null) {
                    LoginUser.getInstance().magazineList = magazines;
                }

            }
            // A non-empty list can only come from a non-null Body, so Body is non-null in the code
            // below.
            if (!JudgeEmptyUtil.isNullOrEmpty(magazines)) {
                LoginUserHelp.getInstance().update();
                SharedPfUtil.setParam(TCloudApplication.getContext(), "is_bind", true);
                if (TextUtils.isEmpty(loginUserGenericResponse.Body.currentMagazineID)) {
                    boolean flag = false;
                    // With no current magazine id, the first magazine with a non-null
                    // currentRoleID becomes current; for example [A(null), B("r")] selects B, and
                    // if no entry has a role the first entry is used.
                    for (Magazine model : magazines) {
                        if (model.currentRoleID == null) {
                            flag = false;
                            continue;
                        }
                        LoginUserHelp.getInstance().setCurrentMagazineInfo(model);
                        flag = true;
                        break;
                    }
                    if (!flag) {
                        Magazine firstPlantIssueModel = magazines.get(0);
                        LoginUserHelp.getInstance().setCurrentMagazineInfo(firstPlantIssueModel);
                    }
                } else {
                    // When the server names a current magazine, the id is matched
                    // case-insensitively against magazineId; if nothing matches, no current
                    // magazine is set here.
                    for (Magazine model : LoginUser.getInstance().magazineList) {
                        if (loginUserGenericResponse.Body.currentMagazineID.equalsIgnoreCase(model.magazineId)) {
                            LoginUserHelp.getInstance().setCurrentMagazineInfo(model);
                            break;
                        }
                    }
                }
                // LoginUser is serialized only after the current magazine is chosen, so the saved
                // copy includes that choice.
                SerializeUtil.serializeObjectInGson(loginActivity, LoginUser.getInstance());
            }
            // Either path ends by finishing the login screen, so it does not stay behind
            // HomeActivity.
            if (mIntent != null) {
                ComponentName cn = new ComponentName(loginActivity, HomeActivity.class);
                mIntent.setComponent(cn);
                loginActivity.startActivity(mIntent);
            } else {
                loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
            }
            loginActivity.finish();
        } else {
            // A rejected login clears the entered secret and the stored password and logs the code
            // and description, taken from Head when present and otherwise from the top-level
            // fields. The description is also shown as a toast.
            loginActivity.passwordOrSMScode = "";
            SharedPfUtil.setParam(TCloudApplication.getContext(), "user_password", "");
            Map<String, String> properties = new HashMap<>();
            String rspDesc = loginUserGenericResponse.Head != null ? loginUserGenericResponse.Head.RspDesc : loginUserGenericResponse.RspDesc;
            properties.put(String.valueOf(loginUserGenericResponse.Head != null ? loginUserGenericResponse.Head.RspCode : loginUserGenericResponse.RspCode), rspDesc);
            JEventUtils.onLoginEvent(TCloudApplication.getContext(), "tCloud", false, properties);
            loginActivity.showLayout();
            Toast.makeText(loginActivity.getApplicationContext(), rspDesc, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes effect only if called before the login reply is handled.
     */
    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    /**
     * Reports the push registration id to SendEventUtil under a fixed app id string.
     */
    private void sendLoginEvent(String code) {
        SendEventUtil.getInstance().sendEventData("YOUR_EVENT_APP_ID", code);
    }
}
