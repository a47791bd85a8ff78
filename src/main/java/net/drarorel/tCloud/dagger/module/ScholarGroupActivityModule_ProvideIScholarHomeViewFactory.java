/*
 * Wraps the module's provideIScholarHomeView method as a Factory. get delegates to
 * provideInstance, which calls the proxy method to fetch the view and reject a null result.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;

public final class ScholarGroupActivityModule_ProvideIScholarHomeViewFactory implements Factory<ScholarGroupView.View> {
  private final ScholarGroupActivityModule module;

  public ScholarGroupActivityModule_ProvideIScholarHomeViewFactory(ScholarGroupActivityModule module) {  
    this.module = module;
  }

  @Override 
  public ScholarGroupView.View get() {  
    return provideInstance(module);
  }

  /**
   * Static entry that needs only the module, because this binding has no dependencies to resolve.
   */
  public static ScholarGroupView.View provideInstance(ScholarGroupActivityModule module) {  
    return proxyProvideIScholarHomeView(module);
  }

  public static ScholarGroupActivityModule_ProvideIScholarHomeViewFactory create(ScholarGroupActivityModule module) {  
    return new ScholarGroupActivityModule_ProvideIScholarHomeViewFactory(module);
  }

  /**
   * A module built with a null view makes this throw NullPointerException with the fixed message,
   * instead of passing null on to the presenter.
   */
  public static ScholarGroupView.View proxyProvideIScholarHomeView(ScholarGroupActivityModule instance) {  
    return Preconditions.checkNotNull(instance.provideIScholarHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
