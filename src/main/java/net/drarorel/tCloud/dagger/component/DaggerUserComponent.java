/*
 * Supplies BindByEmailFragment and BindByPhoneFragment with presenters built from a UserModule and
 * the application Context. The Builder requires an ActivityModule and an ApplicationComponent but
 * creates a UserModule itself when none was given. initialize() builds one Context provider first
 * and passes it to both presenter factories, each wrapped in DoubleCheck, so one component hands
 * the same email presenter to every email fragment it injects, and likewise for phone. Building a
 * new component therefore yields new presenters.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.UserModule;
import net.drarorel.tCloud.dagger.module.UserModule_ProvideBindByEmailFragmentPresenterFactory;
import net.drarorel.tCloud.dagger.module.UserModule_ProvideBindByPhoneFragmentPresenterFactory;
import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;
import net.drarorel.tCloud.presenter.BindByPhoneFragmentPresenter;
import net.drarorel.tCloud.view.fragment.BindByEmailFragment;
import net.drarorel.tCloud.view.fragment.BindByEmailFragment_MembersInjector;
import net.drarorel.tCloud.view.fragment.BindByPhoneFragment;
import net.drarorel.tCloud.view.fragment.BindByPhoneFragment_MembersInjector;

public final class DaggerUserComponent implements UserComponent {
  private Provider<Activity> activityProvider;

  /**
   * Used only by the email fragment's injection, which reads context() directly; the phone
   * fragment receives no Context field from this component.
   */
  private ApplicationComponent applicationComponent;

  private Provider<BindByEmailFragmentPresenter> provideBindByEmailFragmentPresenterProvider;

  private Provider<BindByPhoneFragmentPresenter> provideBindByPhoneFragmentPresenterProvider;

  private ApplicationContextProvider contextProvider;

  private DaggerUserComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Created before both presenter providers because each factory below receives it; this single
    // instance serves both.
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    this.provideBindByEmailFragmentPresenterProvider =
        DoubleCheck.provider(
            UserModule_ProvideBindByEmailFragmentPresenterFactory.create(
                builder.userModule, contextProvider));

    this.provideBindByPhoneFragmentPresenterProvider =
        DoubleCheck.provider(
            UserModule_ProvideBindByPhoneFragmentPresenterFactory.create(
                builder.userModule, contextProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(BindByEmailFragment bindByEmailFragment) {
    injectBindByEmailFragment(bindByEmailFragment);
  }

  @Override
  public void inject(BindByPhoneFragment bindByPhoneFragment) {
    injectBindByPhoneFragment(bindByPhoneFragment);
  }

  /**
   * Injects the Context, null-checked so a null context throws NullPointerException, and then the
   * cached email presenter; the fragment's fields are set in that order.
   */
  private BindByEmailFragment injectBindByEmailFragment(BindByEmailFragment instance) {
    BindByEmailFragment_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    BindByEmailFragment_MembersInjector.injectMPresenter(
        instance, provideBindByEmailFragmentPresenterProvider.get());
    return instance;
  }

  /**
   * Sets only the presenter; unlike the email fragment, no Context is written here.
   */
  private BindByPhoneFragment injectBindByPhoneFragment(BindByPhoneFragment instance) {
    BindByPhoneFragment_MembersInjector.injectMPresenter(
        instance, provideBindByPhoneFragmentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent must be set or IllegalStateException is thrown; a
     * missing UserModule is replaced with a new default one, so calling userModule() is optional.
     */
    public UserComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUserComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Overrides the default UserModule that build() would otherwise create; passing null throws
     * NullPointerException at once instead of falling back to the default.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Bridges ApplicationComponent.context() to a Provider; it is not cached, so each get() asks the
   * component again and throws NullPointerException if it returns null.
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
