/*
 * Dagger's implementation of FirstIssuePreviewFileActivityComponent. Its Builder collects
 * ActivityModule, FirstIssuePreviewFileActivityModule and the application component, then
 * initialize() sets up scoped providers in dependency order: the activity, the view interface, and
 * the presenter built from the module, the context provider and the view provider. inject() fills
 * the activity's context field from the application component and its presenter field from the
 * cached provider.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.FirstIssuePreviewFileActivityModule;
import net.drarorel.tCloud.dagger.module.FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory;
import net.drarorel.tCloud.dagger.module.FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory;
import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;
import net.drarorel.tCloud.view.activity.FirstIssuePreviewFileActivity;
import net.drarorel.tCloud.view.activity.FirstIssuePreviewFileActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;
/**
 * Serves FirstIssuePreviewFileActivity: its presenter gets the application context and the activity as its view.
 */
public final class DaggerFirstIssuePreviewFileActivityComponent
    implements FirstIssuePreviewFileActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Inject reads the context from this field directly, while the presenter gets it through
   * contextProvider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<IFirstIssuePreviewFileActivityView> provideIFirstIssuePreviewFileActivityViewProvider;

  private Provider<FirstIssuePreviewActivityPresenter> provideFirstIssuePreviewActivityPresenterProvider;

  /**
   * Has no DoubleCheck wrapper, so each get() calls the application component again, and that
   * component returns its own cached context.
   */
  private ApplicationContextProvider contextProvider;

  private DaggerFirstIssuePreviewFileActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {

    // The activity provider is built from ActivityModule's factory and cached, so activity()
    // always returns the same reference.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    // Created before the presenter provider because that provider takes it as an argument.
    this.provideIFirstIssuePreviewFileActivityViewProvider =
        DoubleCheck.provider(
            FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory.create(
                builder.firstIssuePreviewFileActivityModule));

    // The presenter factory runs once per component because of DoubleCheck. Injecting a second
    // activity instance with this component hands over the same presenter and the same view.
    this.provideFirstIssuePreviewActivityPresenterProvider =
        DoubleCheck.provider(
            FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory.create(
                builder.firstIssuePreviewFileActivityModule,
                contextProvider,
                provideIFirstIssuePreviewFileActivityViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(FirstIssuePreviewFileActivity firstIssuePreviewFileActivity) {
    injectFirstIssuePreviewFileActivity(firstIssuePreviewFileActivity);
  }
  private FirstIssuePreviewFileActivity injectFirstIssuePreviewFileActivity(FirstIssuePreviewFileActivity instance) {
    // If the application component returns a null context, checkNotNull throws with this message
    // before the presenter is touched.
    FirstIssuePreviewFileActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter and the view it depends on are first created by this get() call, not during
    // build().
    FirstIssuePreviewFileActivity_MembersInjector.injectMPresenter(
        instance, provideFirstIssuePreviewActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private FirstIssuePreviewFileActivityModule firstIssuePreviewFileActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three requirements are checked here, and any one left unset makes build() throw, so the
     * setters can be called in any order but none can be skipped.
     */
    public FirstIssuePreviewFileActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          firstIssuePreviewFileActivityModule, FirstIssuePreviewFileActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFirstIssuePreviewFileActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected right away by checkNotNull, so the failure appears at the
      // setter rather than later at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder firstIssuePreviewFileActivityModule(
        FirstIssuePreviewFileActivityModule firstIssuePreviewFileActivityModule) {
      this.firstIssuePreviewFileActivityModule = Preconditions.checkNotNull(firstIssuePreviewFileActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
  /**
   * Turns the application component's context() into a Provider of Context for the presenter
   * factory, and rejects a null context each time get() is called.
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
