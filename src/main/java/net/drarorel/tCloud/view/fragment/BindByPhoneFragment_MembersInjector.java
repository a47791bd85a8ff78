/*
 * Dagger members injector for BindByPhoneFragment. It keeps one provider for the presenter and, on
 * each injectMembers call, takes a presenter from it and writes it into the fragment's
 * package-visible field. The static method does the same single assignment on its own.
 */
package net.drarorel.tCloud.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;

public final class BindByPhoneFragment_MembersInjector implements MembersInjector<BindByPhoneFragment> {
    private final Provider<BindByPhoneFragmentPresenter> mPresenterProvider;

    public BindByPhoneFragment_MembersInjector(
            Provider<BindByPhoneFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindByPhoneFragment> create(
            Provider<BindByPhoneFragmentPresenter> mPresenterProvider) {
        return new BindByPhoneFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BindByPhoneFragment instance) {
        // get() is called on each injection, so whether the fragment receives a shared or a fresh
        // presenter depends on how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(BindByPhoneFragment instance, BindByPhoneFragmentPresenter mPresenter) {
        // A direct field write, which is why mPresenter in the fragment cannot be private.
        instance.mPresenter = mPresenter;
    }
}
