/*
 * Wires ScholarGroupActivity to its dependencies. The Builder collects an ActivityModule, a
 * ScholarGroupActivityModule and an ApplicationComponent, build() rejects any that are missing,
 * and the constructor turns them into providers. Each provider is wrapped in DoubleCheck, so the
 * Activity, the view and the presenter are each created on first use and the same object is
 * returned on every later call for the life of this component. inject() then writes the
 * application Context and the cached presenter into the activity's fields, so the component must
 * be built before inject() or activity() is called.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.ScholarGroupActivityModule;
import net.drarorel.tCloud.dagger.module.ScholarGroupActivityModule_ProvideIScholarHomeViewFactory;
import net.drarorel.tCloud.dagger.module.ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory;
import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.tCloud.view.activity.ScholarGroupActivity;
import net.drarorel.tCloud.view.activity.ScholarGroupActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;

public final class DaggerScholarGroupActivityComponent implements ScholarGroupActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Kept so that each injection can ask it for the application Context directly; no Context
   * provider is built in this class because the presenter factory here takes only the module and
   * the view provider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<ScholarGroupView.View> provideIScholarHomeViewProvider;

  private Provider<ScholarGroupActivityPresenter> provideScholarGroupActivityPresenterProvider;

  private DaggerScholarGroupActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.provideIScholarHomeViewProvider =
        DoubleCheck.provider(
            ScholarGroupActivityModule_ProvideIScholarHomeViewFactory.create(
                builder.scholarGroupActivityModule));

    // Must stay after the assignment of provideIScholarHomeViewProvider, because that field is
    // passed to the factory and would still be null if this ran first; DoubleCheck then makes
    // every inject call share one presenter.
    this.provideScholarGroupActivityPresenterProvider =
        DoubleCheck.provider(
            ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory.create(
                builder.scholarGroupActivityModule, provideIScholarHomeViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ScholarGroupActivity scholarGroupActivity) {
    injectScholarGroupActivity(scholarGroupActivity);
  }

  private ScholarGroupActivity injectScholarGroupActivity(ScholarGroupActivity instance) {
    // checkNotNull throws NullPointerException with this message if ApplicationComponent.context()
    // returns null, so injection fails outright instead of leaving the field empty; the Context is
    // written before the presenter is fetched.
    ScholarGroupActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    ScholarGroupActivity_MembersInjector.injectPresenter(
        instance, provideScholarGroupActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ScholarGroupActivityModule scholarGroupActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the missing class, so all
     * three setters must be called before build(); none of the three has a default.
     */
    public ScholarGroupActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          scholarGroupActivityModule, ScholarGroupActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScholarGroupActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder scholarGroupActivityModule(
        ScholarGroupActivityModule scholarGroupActivityModule) {
      this.scholarGroupActivityModule = Preconditions.checkNotNull(scholarGroupActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
