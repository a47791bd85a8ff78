/*
 * Dagger members injector for BindByEmailFragment. It keeps one provider for the Context and one
 * for the presenter, and for each injectMembers call it takes a value from each and writes it into
 * the fragment's package-visible fields. The static inject methods do the same single assignments
 * on their own.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;

public final class BindByEmailFragment_MembersInjector implements MembersInjector<BindByEmailFragment> {
    private final Provider<Context> mContextProvider;
    private final Provider<BindByEmailFragmentPresenter> mPresenterProvider;

    public BindByEmailFragment_MembersInjector(
            Provider<Context> mContextProvider,
            Provider<BindByEmailFragmentPresenter> mPresenterProvider) {
        this.mContextProvider = mContextProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindByEmailFragment> create(
            Provider<Context> mContextProvider, Provider<BindByEmailFragmentPresenter> mPresenterProvider) {
        return new BindByEmailFragment_MembersInjector(mContextProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(BindByEmailFragment instance) {
        // get() is called on every injection, in this order: context first, then presenter.
        // Whether a new instance comes back each time depends on the provider's scope.
        injectMContext(instance, mContextProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMContext(BindByEmailFragment instance, Context mContext) {
        // Writes the field directly, which is why mContext and mPresenter in the fragment cannot
        // be private.
        instance.mContext = mContext;
    }

    public static void injectMPresenter(BindByEmailFragment instance, BindByEmailFragmentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
