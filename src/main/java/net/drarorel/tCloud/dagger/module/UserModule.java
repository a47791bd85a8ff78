/*
 * Provides the two account-binding presenters, one for email and one for phone, each built from an
 * injected Context and scoped per activity. Unlike the search module, neither takes a view when
 * constructed.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;
import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;

@Module
public class UserModule {

    @PerActivity
    @Provides
    BindByEmailFragmentPresenter provideBindByEmailFragmentPresenter(Context context){
        return new BindByEmailFragmentPresenter(context);
    }

    @PerActivity
    @Provides
    BindByPhoneFragmentPresenter provideBindByPhoneFragmentPresenter(Context context){
        return new BindByPhoneFragmentPresenter(context);
    }

}
