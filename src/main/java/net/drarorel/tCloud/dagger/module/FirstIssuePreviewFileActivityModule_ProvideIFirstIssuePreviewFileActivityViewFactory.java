/*
 * Wraps the preview module's view method as a Factory. get delegates to provideInstance and then
 * to the proxy method, which calls the module and null-checks the view it returns.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;

public final class FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory implements Factory<IFirstIssuePreviewFileActivityView> {
  private final FirstIssuePreviewFileActivityModule module;

  public FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory(FirstIssuePreviewFileActivityModule module) {  
    this.module = module;
  }

  @Override 
  public IFirstIssuePreviewFileActivityView get() {  
    return provideInstance(module);
  }

  public static IFirstIssuePreviewFileActivityView provideInstance(FirstIssuePreviewFileActivityModule module) {  
    return proxyProvideIFirstIssuePreviewFileActivityView(module);
  }

  /**
   * Static counterpart of the constructor; it takes only the module because this binding has no
   * dependencies.
   */
  public static FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory create(FirstIssuePreviewFileActivityModule module) {  
    return new FirstIssuePreviewFileActivityModule_ProvideIFirstIssuePreviewFileActivityViewFactory(module);
  }

  /**
   * A module built with a null view fails here with NullPointerException, because the binding is
   * not declared Nullable.
   */
  public static IFirstIssuePreviewFileActivityView proxyProvideIFirstIssuePreviewFileActivityView(FirstIssuePreviewFileActivityModule instance) {  
    return Preconditions.checkNotNull(instance.provideIFirstIssuePreviewFileActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
