/*
 * Supplies a HeavyLibraryWrapper from the held AppModule's provideLibraryWrapper. The instance
 * get() and the static provideInstance both end in the proxy method, which rejects a null result
 * with a NullPointerException. create is only a static shortcut for the constructor.
 */
package net.drarorel.tCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLibraryWrapperFactory
    implements Factory<HeavyLibraryWrapper> {
  private final AppModule module;

  public AppModule_ProvideLibraryWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HeavyLibraryWrapper get() {
    return provideInstance(module);
  }

  public static HeavyLibraryWrapper provideInstance(AppModule module) {
    return proxyProvideLibraryWrapper(module);
  }

  public static AppModule_ProvideLibraryWrapperFactory create(AppModule module) {
    return new AppModule_ProvideLibraryWrapperFactory(module);
  }

  public static HeavyLibraryWrapper proxyProvideLibraryWrapper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLibraryWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
