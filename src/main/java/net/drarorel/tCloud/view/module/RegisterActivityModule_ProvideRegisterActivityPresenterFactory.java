/*
 * Factory that builds a RegisterActivityPresenter from a module and a UserManager provider. Each
 * get asks the provider for a UserManager, then passes it to the module's provide method through
 * proxyProvideRegisterActivityPresenter. That method wraps the result in
 * Preconditions.checkNotNull, so a null presenter raises a NullPointerException instead of being
 * returned.
 */
package net.drarorel.tCloud.view.module;

import android.os.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.RegisterActivityPresenter;

public final class RegisterActivityModule_ProvideRegisterActivityPresenterFactory
    implements Factory<RegisterActivityPresenter> {
  private final RegisterActivityModule module;

  /**
   * Kept as a Provider so the UserManager is looked up at each get, not when the factory is built.
   */
  private final Provider<UserManager> userManagerProvider;

  public RegisterActivityModule_ProvideRegisterActivityPresenterFactory(
      RegisterActivityModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RegisterActivityPresenter get() {
    return provideInstance(module, userManagerProvider);
  }

  public static RegisterActivityPresenter provideInstance(
      RegisterActivityModule module, Provider<UserManager> userManagerProvider) {
    // The module method creates a new presenter each time, so two get calls yield two distinct
    // presenters.
    return proxyProvideRegisterActivityPresenter(module, userManagerProvider.get());
  }

  public static RegisterActivityModule_ProvideRegisterActivityPresenterFactory create(
      RegisterActivityModule module, Provider<UserManager> userManagerProvider) {
    return new RegisterActivityModule_ProvideRegisterActivityPresenterFactory(
        module, userManagerProvider);
  }

  public static RegisterActivityPresenter proxyProvideRegisterActivityPresenter(
      RegisterActivityModule instance, UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.provideRegisterActivityPresenter(userManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
