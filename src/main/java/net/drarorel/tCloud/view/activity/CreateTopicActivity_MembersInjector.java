/*
 * Fills CreateTopicActivity's two @Inject fields from providers. injectMembers asks each provider
 * for a value on every call, first the context and then the presenter, and the static setters let
 * a component assign a single field directly.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.CreateTopicActivityPresenter;

public final class CreateTopicActivity_MembersInjector
    implements MembersInjector<CreateTopicActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<CreateTopicActivityPresenter> mPresenterProvider;

  public CreateTopicActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<CreateTopicActivityPresenter> mPresenterProvider) {
    this.mContextProvider = mContextProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateTopicActivity> create(
      Provider<Context> mContextProvider,
      Provider<CreateTopicActivityPresenter> mPresenterProvider) {
    return new CreateTopicActivity_MembersInjector(mContextProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateTopicActivity instance) {
    // Each call fetches fresh values from the providers, so whether the presenter is shared
    // depends on the provider's scope.
    injectMContext(instance, mContextProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMContext(CreateTopicActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMPresenter(
      CreateTopicActivity instance, CreateTopicActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
