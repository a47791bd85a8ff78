/*
 * Supplies an AnalyticsManager by calling provideAnalyticsManager on the held AppModule. get() and
 * the static provideInstance both route through proxyProvideAnalyticsManager. That method returns
 * the module's object unchanged, or throws a NullPointerException with the quoted message if it is
 * null. Nothing is cached, so each get() calls the module again.
 */
package net.drarorel.tCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.assistant.util.AnalyticsManager;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module);
  }

  public static AnalyticsManager provideInstance(AppModule module) {
    return proxyProvideAnalyticsManager(module);
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsManagerFactory(module);
  }

  public static AnalyticsManager proxyProvideAnalyticsManager(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
