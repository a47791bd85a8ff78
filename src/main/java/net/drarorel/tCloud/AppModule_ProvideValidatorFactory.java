/*
 * Supplies a Validator by calling provideValidator on the held AppModule. Every path ends in
 * proxyProvideValidator, which returns the module's value or throws a NullPointerException on
 * null. Each get() repeats the module call without caching.
 */
package net.drarorel.tCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.assistant.util.Validator;

public final class AppModule_ProvideValidatorFactory implements Factory<Validator> {
  private final AppModule module;

  public AppModule_ProvideValidatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Validator get() {
    return provideInstance(module);
  }

  public static Validator provideInstance(AppModule module) {
    return proxyProvideValidator(module);
  }

  public static AppModule_ProvideValidatorFactory create(AppModule module) {
    return new AppModule_ProvideValidatorFactory(module);
  }

  public static Validator proxyProvideValidator(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
