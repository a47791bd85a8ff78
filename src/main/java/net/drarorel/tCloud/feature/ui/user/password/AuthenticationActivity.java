/*
 * Screen where the user picks how to prove identity before setting a new password: a phone-code
 * route or the current-password route. AuthenticationActivity_ViewBinding wires both choice views
 * to onViewClicked, which switches on the view id to open the next screen.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class AuthenticationActivity extends BaseActivity {

    /**
     * Starts this screen with a plain explicit Intent that carries no extras, because nothing on
     * this screen reads any input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AuthenticationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        //返回
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setTitle("身份验证");

        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void setViews() {
        super.setViews();
    }


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_authentication;
    }

    @OnClick({R.id.phone_verification, R.id.password_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_verification:
                // Passes false here, while PhoneVerificationActivity passes true after a valid
                // code, so the flag tells SetNewPasswordActivity which route the user took.
                SetNewPasswordActivity.start(this, false);
                break;
            case R.id.phone_verification:
                PhoneVerificationActivity.start(this);
                break;
        }
    }
}
