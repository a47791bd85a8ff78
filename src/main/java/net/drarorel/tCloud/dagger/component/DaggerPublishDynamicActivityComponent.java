/*
 * Dagger's implementation of PublishDynamicActivityComponent. The Builder demands ActivityModule,
 * PublishDynamicActivityModule and the application component, and initialize() wires scoped
 * providers so that the presenter is built from the module, a context provider and the view
 * provider. inject() sets the activity's context from the application component and its presenter
 * from that provider.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.PublishDynamicActivityModule;
import net.drarorel.tCloud.dagger.module.PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory;
import net.drarorel.tCloud.dagger.module.PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory;
import net.drarorel.tCloud.presenter.PublishDynamicActivityPresenter;
import net.drarorel.tCloud.view.activity.PublishDynamicActivity;
import net.drarorel.tCloud.view.activity.PublishDynamicActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;
/**
 * Serves PublishDynamicActivity: its presenter gets the application context and the activity as its view.
 */
public final class DaggerPublishDynamicActivityComponent
    implements PublishDynamicActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Inject asks this component for the context directly instead of going through contextProvider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<IPublishDynamicActivityView> provideIPublishDynamicActivityViewProvider;

  private Provider<PublishDynamicActivityPresenter> providePublishDynamicActivityPresenterProvider;

  /**
   * Uncached, so every get() goes back to the application component for its cached context.
   */
  private ApplicationContextProvider contextProvider;

  private DaggerPublishDynamicActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {

    // Built from ActivityModule's factory and wrapped in DoubleCheck, so activity() returns one
    // reference for the life of the component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    // Must be set up before the presenter provider, which is given it as an argument.
    this.provideIPublishDynamicActivityViewProvider =
        DoubleCheck.provider(
            PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory.create(
                builder.publishDynamicActivityModule));

    // DoubleCheck makes the factory run only on the first get(). Any further inject() on this same
    // component reuses that presenter and its view.
    this.providePublishDynamicActivityPresenterProvider =
        DoubleCheck.provider(
            PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory.create(
                builder.publishDynamicActivityModule,
                contextProvider,
                provideIPublishDynamicActivityViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PublishDynamicActivity publishDynamicActivity) {
    injectPublishDynamicActivity(publishDynamicActivity);
  }
  private PublishDynamicActivity injectPublishDynamicActivity(PublishDynamicActivity instance) {
    // The context is written first, and a null from the application component throws a
    // NullPointerException with this message.
    PublishDynamicActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // This is where the presenter and its view are actually built, on first use rather than at
    // build().
    PublishDynamicActivity_MembersInjector.injectMPresenter(
        instance, providePublishDynamicActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PublishDynamicActivityModule publishDynamicActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws if any of the three inputs was never supplied, so all three setters are mandatory
     * before build().
     */
    public PublishDynamicActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          publishDynamicActivityModule, PublishDynamicActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPublishDynamicActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull makes a null argument fail here at once instead of at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder publishDynamicActivityModule(
        PublishDynamicActivityModule publishDynamicActivityModule) {
      this.publishDynamicActivityModule = Preconditions.checkNotNull(publishDynamicActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
  /**
   * Wraps ApplicationComponent.context() as a Provider of Context for the presenter factory, and
   * checks for null on every call.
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
