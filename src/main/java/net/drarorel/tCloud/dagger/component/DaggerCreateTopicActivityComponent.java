/*
 * Dagger's implementation of CreateTopicActivityComponent, assembled by its Builder from two
 * modules and the application component. initialize() chains scoped providers: the presenter
 * factory draws the context through ApplicationContextProvider and the view through its own
 * provider. inject() then writes the context and the presenter into the activity's fields.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.CreateTopicActivityModule;
import net.drarorel.tCloud.dagger.module.CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory;
import net.drarorel.tCloud.dagger.module.CreateTopicActivityModule_ProvideChapterActivityPresenterFactory;
import net.drarorel.tCloud.presenter.CreateTopicActivityPresenter;
import net.drarorel.tCloud.view.activity.CreateTopicActivity;
import net.drarorel.tCloud.view.activity.CreateTopicActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;
/**
 * Serves CreateTopicActivity: its presenter gets the application context and the activity as its view.
 */
public final class DaggerCreateTopicActivityComponent
    implements CreateTopicActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Used by the inject method, which asks it for the context directly rather than going through
   * contextProvider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<ICreateTopicActivityView> provideICreateTopicActivityViewProvider;

  private Provider<CreateTopicActivityPresenter> provideChapterActivityPresenterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the application component again, and that
   * component returns its own cached context.
   */
  private ApplicationContextProvider contextProvider;

  private DaggerCreateTopicActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    // The view provider has to exist before the presenter provider is created, because it is
    // passed in as an argument.
    this.provideICreateTopicActivityViewProvider =
        DoubleCheck.provider(
            CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory.create(
                builder.createTopicActivityModule));

    // DoubleCheck runs the presenter factory only once per component. A second inject() call on
    // this component gets the same presenter and view.
    this.provideChapterActivityPresenterProvider =
        DoubleCheck.provider(
            CreateTopicActivityModule_ProvideChapterActivityPresenterFactory.create(
                builder.createTopicActivityModule,
                contextProvider,
                provideICreateTopicActivityViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(CreateTopicActivity createTopicActivity) {
    injectCreateTopicActivity(createTopicActivity);
  }
  private CreateTopicActivity injectCreateTopicActivity(CreateTopicActivity instance) {
    // The context is set first, then the presenter. checkNotNull throws a NullPointerException
    // with this message if the application component yields null.
    CreateTopicActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // This get() is what first creates the presenter and its view, so that work happens at
    // injection and not at build().
    CreateTopicActivity_MembersInjector.injectMPresenter(
        instance, provideChapterActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CreateTopicActivityModule createTopicActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each checkBuilderRequirement throws if its setter was skipped, so all three setters must run
     * before build().
     */
    public CreateTopicActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          createTopicActivityModule, CreateTopicActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCreateTopicActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createTopicActivityModule(
        CreateTopicActivityModule createTopicActivityModule) {
      this.createTopicActivityModule = Preconditions.checkNotNull(createTopicActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
  /**
   * Adapts the application component's context() to the Provider interface that the presenter
   * factory takes, and rejects a null context on every get().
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
