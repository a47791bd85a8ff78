/*
 * Wires SearchJournalActivity to its Context and presenter. The Builder gathers an ActivityModule,
 * a SearchLiteratureActivityModule and an ApplicationComponent, and build() refuses to go on if
 * any is missing. initialize() creates the providers in dependency order: the Activity, a Context
 * provider backed by the ApplicationComponent, the view, and last the presenter, which receives
 * both the Context provider and the view provider. DoubleCheck caches the Activity, view and
 * presenter so each is made once per component, and inject() fills the activity's context and
 * presenter fields from them.
 */
package net.drarorel.tCloud.dagger.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.ActivityModule_ActivityFactory;
import net.drarorel.tCloud.dagger.module.SearchLiteratureActivityModule;
import net.drarorel.tCloud.dagger.module.SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory;
import net.drarorel.tCloud.dagger.module.SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory;
import net.drarorel.tCloud.presenter.SearchJournalActivityPresenter;
import net.drarorel.tCloud.view.activity.SearchJournalActivity;
import net.drarorel.tCloud.view.activity.SearchJournalActivity_MembersInjector;
import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;

public final class DaggerSearchLiteratureActivityComponent
    implements SearchLiteratureActivityComponent {
  private Provider<Activity> activityProvider;

  private ApplicationComponent applicationComponent;

  private Provider<ISearchJournalActivityView> provideISearchLiteratureActivityViewProvider;

  private Provider<SearchJournalActivityPresenter> provideSearchLiteratureActivityPresenterProvider;

  private ApplicationContextProvider contextProvider;

  private DaggerSearchLiteratureActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Must be assigned before the presenter provider below, which receives it; it is not wrapped
    // in DoubleCheck, so every get() queries the ApplicationComponent again.
    this.contextProvider = new ApplicationContextProvider(builder.applicationComponent);

    this.provideISearchLiteratureActivityViewProvider =
        DoubleCheck.provider(
            SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory.create(
                builder.searchLiteratureActivityModule));

    // Takes the module, the Context provider and the view provider, all already assigned above;
    // DoubleCheck makes the first get() create the presenter and every later get() return that
    // same object, so repeated inject calls share one presenter.
    this.provideSearchLiteratureActivityPresenterProvider =
        DoubleCheck.provider(
            SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory.create(
                builder.searchLiteratureActivityModule,
                contextProvider,
                provideISearchLiteratureActivityViewProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SearchJournalActivity searchJournalActivity) {
    injectSearchJournalActivity(searchJournalActivity);
  }

  private SearchJournalActivity injectSearchJournalActivity(SearchJournalActivity instance) {
    // Reads the Context straight from the ApplicationComponent rather than through
    // contextProvider, with the same null check; a null Context throws NullPointerException before
    // the presenter is ever fetched.
    SearchJournalActivity_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    SearchJournalActivity_MembersInjector.injectMPresenter(
        instance, provideSearchLiteratureActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SearchLiteratureActivityModule searchLiteratureActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first required part that was not set, checking the
     * ActivityModule first, then the module, then the ApplicationComponent.
     */
    public SearchLiteratureActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(
          searchLiteratureActivityModule, SearchLiteratureActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchLiteratureActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder searchLiteratureActivityModule(
        SearchLiteratureActivityModule searchLiteratureActivityModule) {
      this.searchLiteratureActivityModule = Preconditions.checkNotNull(searchLiteratureActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts ApplicationComponent.context() to the Provider interface so the presenter factory can
   * accept it; get() throws NullPointerException with the message below whenever the context is
   * null.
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
