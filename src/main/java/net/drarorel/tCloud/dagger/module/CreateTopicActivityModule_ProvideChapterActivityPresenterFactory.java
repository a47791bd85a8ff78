/*
 * Adapts the module's presenter method to Dagger's Factory interface. get resolves a Context and a
 * view from the stored providers, then calls the module and rejects a null result. The static
 * create and provideInstance methods let callers build the factory or run the same steps without
 * holding a factory instance.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.drarorel.tCloud.presenter.CreateTopicActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;

public final class CreateTopicActivityModule_ProvideChapterActivityPresenterFactory implements Factory<CreateTopicActivityPresenter> {
  private final CreateTopicActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ICreateTopicActivityView> viewProvider;

  public CreateTopicActivityModule_ProvideChapterActivityPresenterFactory(CreateTopicActivityModule module, Provider<Context> contextProvider, Provider<ICreateTopicActivityView> viewProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call pulls fresh values from both providers and invokes the module again, so this factory
   * by itself keeps no presenter between calls.
   */
  @Override 
  public CreateTopicActivityPresenter get() {  
    return provideInstance(module, contextProvider, viewProvider);
  }

  public static CreateTopicActivityPresenter provideInstance(CreateTopicActivityModule module, Provider<Context> contextProvider, Provider<ICreateTopicActivityView> viewProvider) {  
    return proxyProvideChapterActivityPresenter(module, contextProvider.get(), viewProvider.get());
  }

  public static CreateTopicActivityModule_ProvideChapterActivityPresenterFactory create(CreateTopicActivityModule module, Provider<Context> contextProvider, Provider<ICreateTopicActivityView> viewProvider) {  
    return new CreateTopicActivityModule_ProvideChapterActivityPresenterFactory(module, contextProvider, viewProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, since
   * the binding is not marked Nullable.
   */
  public static CreateTopicActivityPresenter proxyProvideChapterActivityPresenter(CreateTopicActivityModule instance, Context context, ICreateTopicActivityView view) {  
    return Preconditions.checkNotNull(instance.provideChapterActivityPresenter(context, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
