/*
 * Declares the component implemented by DaggerSearchLiteratureActivityComponent, which injects
 * SearchJournalActivity; its builder needs ActivityModule, SearchLiteratureActivityModule and
 * ApplicationComponent, and inject sets the context and presenter.
 */
package net.drarorel.tCloud.dagger.component;

import dagger.Component;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.dagger.module.SearchLiteratureActivityModule;
import net.drarorel.tCloud.view.activity.SearchJournalActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, SearchLiteratureActivityModule.class})
public interface SearchLiteratureActivityComponent extends ActivityComponent {

    void inject(SearchJournalActivity inquireActivity);
}
