/*
 * Exposes the module's stored create-topic view as a Factory. get goes through provideInstance to
 * the proxy method, which calls the module and refuses a null.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;

public final class CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory implements Factory<ICreateTopicActivityView> {
  private final CreateTopicActivityModule module;

  public CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory(CreateTopicActivityModule module) {  
    this.module = module;
  }

  /**
   * Returns whatever view the module holds; nothing is cached here.
   */
  @Override 
  public ICreateTopicActivityView get() {  
    return provideInstance(module);
  }

  public static ICreateTopicActivityView provideInstance(CreateTopicActivityModule module) {  
    return proxyProvideICreateTopicActivityView(module);
  }

  public static CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory create(CreateTopicActivityModule module) {  
    return new CreateTopicActivityModule_ProvideICreateTopicActivityViewFactory(module);
  }

  /**
   * A module constructed with a null view makes this throw NullPointerException on lookup, rather
   * than injecting null into the presenter.
   */
  public static ICreateTopicActivityView proxyProvideICreateTopicActivityView(CreateTopicActivityModule instance) {  
    return Preconditions.checkNotNull(instance.provideICreateTopicActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
