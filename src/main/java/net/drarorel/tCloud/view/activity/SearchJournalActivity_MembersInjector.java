/*
 * Fills SearchJournalActivity's two injected fields from providers. injectMembers asks the context
 * provider first and then the presenter provider, writing each value straight into the
 * package-visible field. The static injectMContext and injectMPresenter each set one field on
 * their own, and create only wraps the two providers.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.SearchJournalActivityPresenter;

public final class SearchJournalActivity_MembersInjector implements MembersInjector<SearchJournalActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<SearchJournalActivityPresenter> mPresenterProvider;

  public SearchJournalActivity_MembersInjector(
      Provider<Context> mContextProvider, Provider<SearchJournalActivityPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchJournalActivity> create(
      Provider<Context> mContextProvider, Provider<SearchJournalActivityPresenter> mPresenterProvider) {
    return new SearchJournalActivity_MembersInjector(mContextProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchJournalActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(SearchJournalActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPresenter(SearchJournalActivity instance, SearchJournalActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
