/*
 * Factory that supplies the RegisterActivity held by a RegisterActivityModule. get delegates
 * through provideInstance to proxyProvideRegisterActivity, which calls the module. Dagger's
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the given
 * message.
 */
package net.drarorel.tCloud.view.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.activity.RegisterActivity;

public final class RegisterActivityModule_ProvideRegisterActivityFactory implements Factory<RegisterActivity> {
  private final RegisterActivityModule module;

  public RegisterActivityModule_ProvideRegisterActivityFactory(RegisterActivityModule module) {
    this.module = module;
  }

  @Override
  public RegisterActivity get() {
    return provideInstance(module);
  }

  public static RegisterActivity provideInstance(RegisterActivityModule module) {
    return proxyProvideRegisterActivity(module);
  }

  /**
   * Static shortcut for the constructor, letting callers build the factory from a module alone.
   */
  public static RegisterActivityModule_ProvideRegisterActivityFactory create(RegisterActivityModule module) {
    return new RegisterActivityModule_ProvideRegisterActivityFactory(module);
  }

  public static RegisterActivity proxyProvideRegisterActivity(RegisterActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRegisterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
