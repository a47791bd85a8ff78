/*
 * Sets the two @Inject fields of PublishDynamicActivity from providers. create wraps the
 * providers, and injectMembers asks each provider for a value on every call and writes it through
 * the static setters.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.PublishDynamicActivityPresenter;

public final class PublishDynamicActivity_MembersInjector
    implements MembersInjector<PublishDynamicActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<PublishDynamicActivityPresenter> mPresenterProvider;

  public PublishDynamicActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<PublishDynamicActivityPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PublishDynamicActivity> create(
      Provider<Context> mContextProvider,
      Provider<PublishDynamicActivityPresenter> mPresenterProvider) {
    return new PublishDynamicActivity_MembersInjector(mContextProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PublishDynamicActivity instance) {
    // Context is injected before the presenter. Each get may return a new or a shared instance,
    // depending on the provider's scope.
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(
      PublishDynamicActivity instance, Context mContext) {
    // Assigning the field directly requires mContext and mPresenter to be non-private and in the
    // same package.
    instance.mContext = mContext;
  }

  public static void injectMPresenter(
      PublishDynamicActivity instance, PublishDynamicActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
