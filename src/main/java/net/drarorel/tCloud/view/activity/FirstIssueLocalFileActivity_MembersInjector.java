/*
 * Fills the two @Inject fields of FirstIssueLocalFileActivity from Dagger providers. create wraps
 * the Context and presenter providers, and injectMembers asks each provider for a value and
 * assigns it through the static helpers.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;

public final class FirstIssueLocalFileActivity_MembersInjector
    implements MembersInjector<FirstIssueLocalFileActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<FirstIssueLocalActivityPresenter> mPresenterProvider;

  public FirstIssueLocalFileActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<FirstIssueLocalActivityPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstIssueLocalFileActivity> create(
      Provider<Context> mContextProvider,
      Provider<FirstIssueLocalActivityPresenter> mPresenterProvider) {
    return new FirstIssueLocalFileActivity_MembersInjector(mContextProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstIssueLocalFileActivity instance) {
    // Context is assigned before the presenter. Each injectMembers call asks the providers again,
    // so whether the same instances come back depends on how the providers are scoped.
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(FirstIssueLocalFileActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPresenter(
      FirstIssueLocalFileActivity instance, FirstIssueLocalActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
