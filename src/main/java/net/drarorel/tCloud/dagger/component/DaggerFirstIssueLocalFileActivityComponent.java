/*
 * Dagger's implementation of FirstIssueLocalFileActivityComponent, built by its Builder from
 * ActivityModule, FirstIssueLocalFileActivityModule and the application component. initialize()
 * links scoped providers for the activity, the view interface and the presenter, and the presenter
 * factory receives the context provider and the view provider. inject() writes the application
 * context and that presenter into the activity.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.FirstIssueLocalFileActivityModule;
import net.drarorel.tCloud.dagger.module.FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory;
import net.drarorel.tCloud.dagger.module.FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory;
import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;
import net.drarorel.tCloud.view.activity.FirstIssueLocalFileActivity;
import net.drarorel.tCloud.view.activity.FirstIssueLocalFileActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;
/**
 * Serves FirstIssueLocalFileActivity: its presenter gets the application context and the activity as its view.
 */
public final class DaggerFirstIssueLocalFileActivityComponent
    implements FirstIssueLocalFileActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Kept so that injection can read the context straight from the application component, outside
   * contextProvider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<IFirstIssueLocalFileActivityView> provideIFirstIssueLocalFileActivityViewProvider;

  private Provider<FirstIssueLocalActivityPresenter> provideFirstIssueLocalActivityPresenterProvider;

  /**
   * A plain adapter with no caching: each get() goes back to the application component, which
   * hands out its own cached context.
   */
  private ApplicationContextProvider contextProvider;

  private DaggerFirstIssueLocalFileActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {

    // Cached per component, so every call to activity() returns the activity held by the module.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    // This must be created before the presenter provider that takes it as an input. A null from
    // the module would reach the presenter factory.
    this.provideIFirstIssueLocalFileActivityViewProvider =
        DoubleCheck.provider(
            FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory.create(
                builder.firstIssueLocalFileActivityModule));

    // Wrapped in DoubleCheck, so the factory runs at most once. Every later get(), including one
    // from a second inject() on this component, returns the first presenter.
    this.provideFirstIssueLocalActivityPresenterProvider =
        DoubleCheck.provider(
            FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory.create(
                builder.firstIssueLocalFileActivityModule,
                contextProvider,
                provideIFirstIssueLocalFileActivityViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(FirstIssueLocalFileActivity firstIssueLocalFileActivity) {
    injectFirstIssueLocalFileActivity(firstIssueLocalFileActivity);
  }
  private FirstIssueLocalFileActivity injectFirstIssueLocalFileActivity(FirstIssueLocalFileActivity instance) {
    // Order matters only in that the context is written before the presenter. A null context
    // throws a NullPointerException with the given message instead of being injected.
    FirstIssueLocalFileActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // The first get() builds the presenter and its view here, lazily, rather than when the
    // component is built.
    FirstIssueLocalFileActivity_MembersInjector.injectMPresenter(
        instance, provideFirstIssueLocalActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private FirstIssueLocalFileActivityModule firstIssueLocalFileActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * build() throws if activityModule, firstIssueLocalFileActivityModule or applicationComponent
     * was never set.
     */
    public FirstIssueLocalFileActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          firstIssueLocalFileActivityModule, FirstIssueLocalFileActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFirstIssueLocalFileActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once in checkNotNull, so a bad argument shows up at the setter
      // rather than at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder firstIssueLocalFileActivityModule(
        FirstIssueLocalFileActivityModule firstIssueLocalFileActivityModule) {
      this.firstIssueLocalFileActivityModule = Preconditions.checkNotNull(firstIssueLocalFileActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
  /**
   * Bridges ApplicationComponent.context() to a Provider of Context for the presenter factory,
   * checking for null on each call.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
