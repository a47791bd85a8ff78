/*
 * Fills FirstIssuePreviewFileActivity's @Inject fields from two providers: injectMembers takes a
 * Context and a presenter and assigns them through static helpers. Each injectMembers call does a
 * fresh get() on both providers, so whether repeated calls return the same objects depends on how
 * those providers are scoped.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;

public final class FirstIssuePreviewFileActivity_MembersInjector implements MembersInjector<FirstIssuePreviewFileActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<FirstIssuePreviewActivityPresenter> mPresenterProvider;

  public FirstIssuePreviewFileActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<FirstIssuePreviewActivityPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstIssuePreviewFileActivity> create(
      Provider<Context> mContextProvider,
      Provider<FirstIssuePreviewActivityPresenter> mPresenterProvider) {
    return new FirstIssuePreviewFileActivity_MembersInjector(mContextProvider, mPresenterProvider);
  }

  /**
   * The Context is assigned before the presenter. Each helper writes the package-visible field
   * directly, which is why those activity fields cannot be private.
   */
  @Override
  public void injectMembers(FirstIssuePreviewFileActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(FirstIssuePreviewFileActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPresenter(
      FirstIssuePreviewFileActivity instance, FirstIssuePreviewActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
