/*
 * Dagger module that hands out the RegisterActivity given at construction. It also builds that
 * activity's presenter from the activity and an injected UserManager.
 */
package net.drarorel.tCloud.view.module;

import android.os.UserManager;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.presenter.RegisterActivityPresenter;
import net.drarorel.tCloud.view.activity.RegisterActivity;

@Module
public class RegisterActivityModule {
    private RegisterActivity testActivity ;

    public RegisterActivityModule(RegisterActivity activity) {
        this.testActivity = activity ;
    }

    @Provides
    RegisterActivity provideRegisterActivity() {
        return testActivity ;
    }

    @Provides
    RegisterActivityPresenter provideRegisterActivityPresenter(UserManager userManager) {
        // A new presenter is created on every call; the module itself keeps no presenter.
        return new RegisterActivityPresenter(testActivity ,userManager) ;
    }


}
