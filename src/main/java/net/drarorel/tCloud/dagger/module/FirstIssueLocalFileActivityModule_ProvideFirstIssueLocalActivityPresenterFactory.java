/*
 * Adapts the module's local-file presenter method to Dagger's Factory interface. The constructor
 * stores the module plus providers for the Context and the view, and get feeds their current
 * values into the module. create and provideInstance expose the same steps as static calls, and
 * the chain ends in a null check on the result.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;

public final class FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory implements Factory<FirstIssueLocalActivityPresenter> {
  private final FirstIssueLocalFileActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IFirstIssueLocalFileActivityView> viewProvider;

  public FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory(FirstIssueLocalFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssueLocalFileActivityView> viewProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * No presenter is held here. Each call asks both providers again and invokes the module, so any
   * reuse comes from whatever wraps this factory.
   */
  @Override 
  public FirstIssueLocalActivityPresenter get() {  
    return provideInstance(module, contextProvider, viewProvider);
  }

  /**
   * Context is fetched before the view, matching the parameter order of the module method.
   */
  public static FirstIssueLocalActivityPresenter provideInstance(FirstIssueLocalFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssueLocalFileActivityView> viewProvider) {  
    return proxyProvideFirstIssueLocalActivityPresenter(module, contextProvider.get(), viewProvider.get());
  }

  public static FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory create(FirstIssueLocalFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssueLocalFileActivityView> viewProvider) {  
    return new FirstIssueLocalFileActivityModule_ProvideFirstIssueLocalActivityPresenterFactory(module, contextProvider, viewProvider);
  }

  /**
   * A null presenter triggers NullPointerException with the fixed message, because the module
   * method is not declared Nullable.
   */
  public static FirstIssueLocalActivityPresenter proxyProvideFirstIssueLocalActivityPresenter(FirstIssueLocalFileActivityModule instance, Context context, IFirstIssueLocalFileActivityView view) {  
    return Preconditions.checkNotNull(instance.provideFirstIssueLocalActivityPresenter(context, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
