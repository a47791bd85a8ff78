/*
 * Dagger's implementation of ApplicationComponent. The builder requires an ApplicationModule,
 * build() wires a double-checked provider for the application context, and context() returns that
 * one cached instance on every call. The inject method for BaseActivity has an empty body, so it
 * sets no fields.
 */
package net.drarorel.tCloud.dagger.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ApplicationModule;
import net.drarorel.tCloud.dagger.module.ApplicationModule_ProvideApplicationContextFactory;
import net.drarorel.tCloud.view.activity.base.BaseActivity;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes the provider call the module factory once and reuse the result afterwards,
    // which gives the @Singleton behaviour.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(BaseActivity baseActivity) {}

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Throws if applicationModule was never set, so the builder cannot produce a component
      // without it.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
