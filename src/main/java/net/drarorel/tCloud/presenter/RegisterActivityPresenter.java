/*
 * Keeps the register activity and an Android UserManager given by the caller; it adds no behaviour
 * beyond holding them.
 */
package net.drarorel.tCloud.presenter;

import android.os.UserManager;

import net.drarorel.tCloud.view.activity.RegisterActivity;

public class RegisterActivityPresenter {

    private RegisterActivity registerActivity;

    private UserManager userManager;

    public RegisterActivityPresenter(RegisterActivity registerActivity, UserManager userManager) {
        this.registerActivity = registerActivity;
        this.userManager = userManager;
    }
}
