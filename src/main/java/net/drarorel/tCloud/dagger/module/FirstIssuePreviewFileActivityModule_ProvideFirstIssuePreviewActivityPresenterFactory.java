/*
 * Exposes the module's preview presenter method as a Factory for Dagger. The constructor keeps the
 * module and two providers, and get hands them to provideInstance, which resolves the Context and
 * the view. The proxy method then calls the module and rejects a null presenter. The static create
 * builds the factory from the same three inputs.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;

public final class FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory implements Factory<FirstIssuePreviewActivityPresenter> {
  private final FirstIssuePreviewFileActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IFirstIssuePreviewFileActivityView> viewProvider;

  public FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory(FirstIssuePreviewFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssuePreviewFileActivityView> viewProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call resolves both dependencies again and invokes the module anew; this class keeps no
   * presenter between calls.
   */
  @Override 
  public FirstIssuePreviewActivityPresenter get() {  
    return provideInstance(module, contextProvider, viewProvider);
  }

  public static FirstIssuePreviewActivityPresenter provideInstance(FirstIssuePreviewFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssuePreviewFileActivityView> viewProvider) {  
    return proxyProvideFirstIssuePreviewActivityPresenter(module, contextProvider.get(), viewProvider.get());
  }

  public static FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory create(FirstIssuePreviewFileActivityModule module, Provider<Context> contextProvider, Provider<IFirstIssuePreviewFileActivityView> viewProvider) {  
    return new FirstIssuePreviewFileActivityModule_ProvideFirstIssuePreviewActivityPresenterFactory(module, contextProvider, viewProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called directly without providers. A null
   * return from the module raises NullPointerException with the fixed message.
   */
  public static FirstIssuePreviewActivityPresenter proxyProvideFirstIssuePreviewActivityPresenter(FirstIssuePreviewFileActivityModule instance, Context context, IFirstIssuePreviewFileActivityView view) {  
    return Preconditions.checkNotNull(instance.provideFirstIssuePreviewActivityPresenter(context, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
