package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.SearchJournalActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;

/**
 * Dagger factory that builds the search presenter from a Context and the view, both taken from
 * their providers and passed to the module's provider method. get delegates to the static
 * provideInstance, which resolves both providers on every call. The static proxy then invokes the
 * module and rejects a null presenter. The factory keeps no built presenter of its own, so each
 * get produces whatever the module returns for that call.
 */
public final class SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory implements Factory<SearchJournalActivityPresenter> {
  private final SearchLiteratureActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISearchJournalActivityView> iSearchJournalActivityViewProvider;

  public SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory(SearchLiteratureActivityModule module, Provider<Context> contextProvider, Provider<ISearchJournalActivityView> iSearchJournalActivityViewProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.iSearchJournalActivityViewProvider = iSearchJournalActivityViewProvider;
  }

  @Override
  public SearchJournalActivityPresenter get() {
    return provideInstance(module, contextProvider, iSearchJournalActivityViewProvider);
  }

  public static SearchJournalActivityPresenter provideInstance(SearchLiteratureActivityModule module, Provider<Context> contextProvider, Provider<ISearchJournalActivityView> iSearchJournalActivityViewProvider) {
    // Each call asks both providers again, and contextProvider is read before the view provider.
    // The presenter therefore gets the objects those providers return at that moment.
    return proxyProvideSearchLiteratureActivityPresenter(module, contextProvider.get(), iSearchJournalActivityViewProvider.get());
  }

  public static SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory create(SearchLiteratureActivityModule module, Provider<Context> contextProvider, Provider<ISearchJournalActivityView> iSearchJournalActivityViewProvider) {
    return new SearchLiteratureActivityModule_ProvideSearchLiteratureActivityPresenterFactory(module, contextProvider, iSearchJournalActivityViewProvider);
  }

  public static SearchJournalActivityPresenter proxyProvideSearchLiteratureActivityPresenter(SearchLiteratureActivityModule instance, Context context, ISearchJournalActivityView iSearchJournalActivityView) {
    // A null return from the module raises NullPointerException with this message instead of
    // letting null reach the caller.
    return Preconditions.checkNotNull(instance.provideSearchLiteratureActivityPresenter(context, iSearchJournalActivityView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
