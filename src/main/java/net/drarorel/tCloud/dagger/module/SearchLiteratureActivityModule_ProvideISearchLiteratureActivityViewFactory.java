/*
 * Dagger factory that returns the view held by a SearchLiteratureActivityModule. get,
 * provideInstance and the static proxy form one chain: the chain ends in the module's provider
 * method and refuses to pass on a null result.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;

public final class SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory implements Factory<ISearchJournalActivityView> {
  private final SearchLiteratureActivityModule module;

  public SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory(SearchLiteratureActivityModule module) {
    this.module = module;
  }

  @Override
  public ISearchJournalActivityView get() {
    return provideInstance(module);
  }

  /**
   * The static form lets callers get the view without building a factory instance.
   */
  public static ISearchJournalActivityView provideInstance(SearchLiteratureActivityModule module) {
    return proxyProvideISearchLiteratureActivityView(module);
  }

  public static SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory create(SearchLiteratureActivityModule module) {
    return new SearchLiteratureActivityModule_ProvideISearchLiteratureActivityViewFactory(module);
  }

  public static ISearchJournalActivityView proxyProvideISearchLiteratureActivityView(SearchLiteratureActivityModule instance) {
    // If the module was built with a null view, this throws NullPointerException with the message
    // below, since the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideISearchLiteratureActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
