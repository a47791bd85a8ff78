/*
 * Supplies a HeavyExternalLibrary by calling provideHeavyExternalLibrary on the held AppModule.
 * get() and provideInstance both pass through the proxy method, which throws a
 * NullPointerException if the module returns null. Because there is no caching here, whether
 * callers share one object depends entirely on the module.
 */
package net.drarorel.tCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHeavyExternalLibraryFactory
    implements Factory<HeavyExternalLibrary> {
  private final AppModule module;

  public AppModule_ProvideHeavyExternalLibraryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HeavyExternalLibrary get() {
    return provideInstance(module);
  }

  public static HeavyExternalLibrary provideInstance(AppModule module) {
    return proxyProvideHeavyExternalLibrary(module);
  }

  public static AppModule_ProvideHeavyExternalLibraryFactory create(AppModule module) {
    return new AppModule_ProvideHeavyExternalLibraryFactory(module);
  }

  public static HeavyExternalLibrary proxyProvideHeavyExternalLibrary(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHeavyExternalLibrary(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
