/*
 * Dagger factory for the email binding presenter. get hands the stored module and Context provider
 * to the static provideInstance, which resolves the Context and passes it to the proxy. The proxy
 * calls the module's provider method and rejects a null result.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;

public final class UserModule_ProvideBindByEmailFragmentPresenterFactory implements Factory<BindByEmailFragmentPresenter> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideBindByEmailFragmentPresenterFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BindByEmailFragmentPresenter get() {
    return provideInstance(module, contextProvider);
  }

  public static BindByEmailFragmentPresenter provideInstance(UserModule module, Provider<Context> contextProvider) {
    // The factory itself caches nothing, so each get calls the Context provider and the module
    // again.
    return proxyProvideBindByEmailFragmentPresenter(module, contextProvider.get());
  }

  public static UserModule_ProvideBindByEmailFragmentPresenterFactory create(UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideBindByEmailFragmentPresenterFactory(module, contextProvider);
  }

  public static BindByEmailFragmentPresenter proxyProvideBindByEmailFragmentPresenter(UserModule instance, Context context) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBindByEmailFragmentPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
