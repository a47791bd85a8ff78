/*
 * Binds the create-topic view passed to the constructor and builds a CreateTopicActivityPresenter
 * from the injected Context and that view. The presenter method takes the view as a parameter, so
 * Dagger resolves it through the view binding rather than reading the field directly.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.CreateTopicActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;

@Module
public class CreateTopicActivityModule {

    private ICreateTopicActivityView view;

    public CreateTopicActivityModule(ICreateTopicActivityView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    ICreateTopicActivityView provideICreateTopicActivityView() {
        return view;
    }

    @Provides
    @PerActivity
    CreateTopicActivityPresenter provideChapterActivityPresenter(Context context, ICreateTopicActivityView view) {
        return new CreateTopicActivityPresenter(context, view);
    }
}
