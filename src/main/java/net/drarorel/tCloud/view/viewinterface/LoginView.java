/*
 * Login contract: the presenter logs in with a LoginMode plus account, password, temporary
 * password and session ID, and the view reports the result.
 */
package net.drarorel.tCloud.view.viewinterface;

import net.drarorel.tCloud.presenter.BasePresenter;
import net.drarorel.tCloud.view.activity.LoginActivity;

public interface LoginView {
    interface View extends BaseView<Presenter>{
        void showLoginResult();
    }

    interface Presenter extends BasePresenter{
        void login(LoginActivity.LoginMode mMode, String account, String password, String tempPassword, String sessionId);
    }

}
