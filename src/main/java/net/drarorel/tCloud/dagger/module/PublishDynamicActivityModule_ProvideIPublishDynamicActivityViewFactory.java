/*
 * Makes the module's stored publish-dynamic view available as a Factory. get passes through
 * provideInstance to the proxy method, which calls the module and refuses null.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;

public final class PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory implements Factory<IPublishDynamicActivityView> {
  private final PublishDynamicActivityModule module;

  public PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory(PublishDynamicActivityModule module) {  
    this.module = module;
  }

  /**
   * Reads the view from the module on every call; nothing is cached in this factory.
   */
  @Override 
  public IPublishDynamicActivityView get() {  
    return provideInstance(module);
  }

  public static IPublishDynamicActivityView provideInstance(PublishDynamicActivityModule module) {  
    return proxyProvideIPublishDynamicActivityView(module);
  }

  public static PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory create(PublishDynamicActivityModule module) {  
    return new PublishDynamicActivityModule_ProvideIPublishDynamicActivityViewFactory(module);
  }

  /**
   * If the module holds a null view, this throws NullPointerException with the fixed message,
   * since the binding is not marked Nullable.
   */
  public static IPublishDynamicActivityView proxyProvideIPublishDynamicActivityView(PublishDynamicActivityModule instance) {  
    return Preconditions.checkNotNull(instance.provideIPublishDynamicActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
