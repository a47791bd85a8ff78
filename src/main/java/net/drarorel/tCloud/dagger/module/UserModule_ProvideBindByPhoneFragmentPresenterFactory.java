/*
 * Dagger factory for the phone binding presenter. get hands the stored module and Context provider
 * to the static provideInstance, which resolves the Context and passes it to the proxy. The proxy
 * calls the module's provider method and rejects a null result.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;

public final class UserModule_ProvideBindByPhoneFragmentPresenterFactory implements Factory<BindByPhoneFragmentPresenter> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideBindByPhoneFragmentPresenterFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BindByPhoneFragmentPresenter get() {
    return provideInstance(module, contextProvider);
  }

  public static BindByPhoneFragmentPresenter provideInstance(UserModule module, Provider<Context> contextProvider) {
    // The factory itself caches nothing, so each get calls the Context provider and the module
    // again.
    return proxyProvideBindByPhoneFragmentPresenter(module, contextProvider.get());
  }

  public static UserModule_ProvideBindByPhoneFragmentPresenterFactory create(UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideBindByPhoneFragmentPresenterFactory(module, contextProvider);
  }

  public static BindByPhoneFragmentPresenter proxyProvideBindByPhoneFragmentPresenter(UserModule instance, Context context) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBindByPhoneFragmentPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
