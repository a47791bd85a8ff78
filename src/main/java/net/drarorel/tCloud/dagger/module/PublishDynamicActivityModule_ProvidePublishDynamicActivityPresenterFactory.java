/*
 * Exposes the module's publish-dynamic presenter method as a Factory. The constructor stores the
 * module along with providers for the Context and the view. get resolves both and calls the module
 * through provideInstance and the proxy method, which null-checks the result. create offers the
 * same construction as a static call.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.PublishDynamicActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;

public final class PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory implements Factory<PublishDynamicActivityPresenter> {
  private final PublishDynamicActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPublishDynamicActivityView> viewProvider;

  public PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory(PublishDynamicActivityModule module, Provider<Context> contextProvider, Provider<IPublishDynamicActivityView> viewProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call yields a new presenter from the module, because the providers are queried and the
   * module is invoked every time.
   */
  @Override 
  public PublishDynamicActivityPresenter get() {  
    return provideInstance(module, contextProvider, viewProvider);
  }

  /**
   * Resolves the Context first and then the view, in the order the module method declares them.
   */
  public static PublishDynamicActivityPresenter provideInstance(PublishDynamicActivityModule module, Provider<Context> contextProvider, Provider<IPublishDynamicActivityView> viewProvider) {  
    return proxyProvidePublishDynamicActivityPresenter(module, contextProvider.get(), viewProvider.get());
  }

  public static PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory create(PublishDynamicActivityModule module, Provider<Context> contextProvider, Provider<IPublishDynamicActivityView> viewProvider) {  
    return new PublishDynamicActivityModule_ProvidePublishDynamicActivityPresenterFactory(module, contextProvider, viewProvider);
  }

  /**
   * Throws NullPointerException carrying the fixed message if the module returns null, because the
   * binding is not declared Nullable.
   */
  public static PublishDynamicActivityPresenter proxyProvidePublishDynamicActivityPresenter(PublishDynamicActivityModule instance, Context context, IPublishDynamicActivityView view) {  
    return Preconditions.checkNotNull(instance.providePublishDynamicActivityPresenter(context, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
