/*
 * Injects ScholarGroupActivity for Dagger. It holds providers for a Context and a
 * ScholarGroupActivityPresenter, and on injectMembers it takes one value from each and writes it
 * straight into the activity's mContext and presenter fields.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;

public final class ScholarGroupActivity_MembersInjector implements MembersInjector<ScholarGroupActivity> {
    private final Provider<Context> mContextProvider;
    private final Provider<ScholarGroupActivityPresenter> presenterProvider;

    public ScholarGroupActivity_MembersInjector(Provider<Context> mContextProvider, Provider<ScholarGroupActivityPresenter> presenterProvider) {
        this.mContextProvider = mContextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScholarGroupActivity> create(Provider<Context> mContextProvider, Provider<ScholarGroupActivityPresenter> presenterProvider) {
        return new ScholarGroupActivity_MembersInjector(mContextProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ScholarGroupActivity instance) {
        // The context is set before the presenter. Each injection asks the providers again, so
        // whether the same instances come back depends on how they are provided.
        injectMContext(instance, this.mContextProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectMContext(ScholarGroupActivity instance, Context mContext) {
        instance.mContext = mContext;
    }

    public static void injectPresenter(ScholarGroupActivity instance, ScholarGroupActivityPresenter presenter) {
        instance.presenter = presenter;
    }
}
