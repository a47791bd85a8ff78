/*
 * Adapts the module's presenter method to a Factory that depends only on the view provider, since
 * this presenter needs no Context. get resolves the view through provideInstance and hands it to
 * the proxy method, which calls the module and null-checks the presenter.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;

public final class ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory implements Factory<ScholarGroupActivityPresenter> {
  private final ScholarGroupActivityModule module;

  private final Provider<ScholarGroupView.View> viewProvider;

  public ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory(ScholarGroupActivityModule module, Provider<ScholarGroupView.View> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call resolves the view and invokes the module again, producing a new presenter; this
   * factory keeps none between calls.
   */
  @Override 
  public ScholarGroupActivityPresenter get() {  
    return provideInstance(module, viewProvider);
  }

  public static ScholarGroupActivityPresenter provideInstance(ScholarGroupActivityModule module, Provider<ScholarGroupView.View> viewProvider) {  
    // The view is resolved here, at the moment a presenter is requested, not when the factory is
    // built.
    return proxyProvideScholarGroupActivityPresenter(module, viewProvider.get());
  }

  public static ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory create(ScholarGroupActivityModule module, Provider<ScholarGroupView.View> viewProvider) {  
    return new ScholarGroupActivityModule_ProvideScholarGroupActivityPresenterFactory(module, viewProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null, because the
   * binding is not declared Nullable.
   */
  public static ScholarGroupActivityPresenter proxyProvideScholarGroupActivityPresenter(ScholarGroupActivityModule instance, ScholarGroupView.View view) {  
    return Preconditions.checkNotNull(instance.provideScholarGroupActivityPresenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
