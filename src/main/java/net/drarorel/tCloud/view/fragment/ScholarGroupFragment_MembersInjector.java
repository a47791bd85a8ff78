/*
 * Sets the fragment's presenter field from a Provider, obtaining one instance per injectMembers
 * call. injectPresenter writes the package-visible field directly, so it must share the fragment's
 * package.
 */
package net.drarorel.tCloud.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;

public final class ScholarGroupFragment_MembersInjector implements MembersInjector<ScholarGroupFragment> {
    private final Provider<ScholarGroupActivityPresenter> presenterProvider;

    public ScholarGroupFragment_MembersInjector(Provider<ScholarGroupActivityPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScholarGroupFragment> create(Provider<ScholarGroupActivityPresenter> presenterProvider) {
        return new ScholarGroupFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ScholarGroupFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ScholarGroupFragment instance, ScholarGroupActivityPresenter presenter) {
        // Replaces whatever presenter the fragment holds.
        instance.presenter = presenter;
    }
}
