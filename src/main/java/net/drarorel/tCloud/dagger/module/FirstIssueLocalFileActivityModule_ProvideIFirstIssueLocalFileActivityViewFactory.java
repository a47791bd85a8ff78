/*
 * Turns the module's stored local-file view into a Factory. get, provideInstance and the proxy
 * method form one chain that ends in a null-checked call to the module.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;

public final class FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory implements Factory<IFirstIssueLocalFileActivityView> {
  /**
   * The only state kept; the view is read from this module on each request.
   */
  private final FirstIssueLocalFileActivityModule module;

  public FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory(FirstIssueLocalFileActivityModule module) {  
    this.module = module;
  }

  @Override 
  public IFirstIssueLocalFileActivityView get() {  
    return provideInstance(module);
  }

  public static IFirstIssueLocalFileActivityView provideInstance(FirstIssueLocalFileActivityModule module) {  
    return proxyProvideIFirstIssueLocalFileActivityView(module);
  }

  public static FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory create(FirstIssueLocalFileActivityModule module) {  
    return new FirstIssueLocalFileActivityModule_ProvideIFirstIssueLocalFileActivityViewFactory(module);
  }

  /**
   * Fails with NullPointerException if the module was built with a null view. A missing view
   * therefore shows up at injection time instead of later inside the presenter.
   */
  public static IFirstIssueLocalFileActivityView proxyProvideIFirstIssueLocalFileActivityView(FirstIssueLocalFileActivityModule instance) {  
    return Preconditions.checkNotNull(instance.provideIFirstIssueLocalFileActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
