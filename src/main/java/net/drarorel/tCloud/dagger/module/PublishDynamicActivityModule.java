/*
 * Supplies the publish-dynamic view passed to its constructor as a binding, and builds a
 * PublishDynamicActivityPresenter from the injected Context and that view binding. Both methods
 * carry the PerActivity scope annotation. The presenter receives the view through Dagger rather
 * than reading the field directly.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.PublishDynamicActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;

@Module
public class PublishDynamicActivityModule {

    private IPublishDynamicActivityView view;

    public PublishDynamicActivityModule(IPublishDynamicActivityView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    IPublishDynamicActivityView provideIPublishDynamicActivityView() {
        return view;
    }

    @Provides
    @PerActivity
    PublishDynamicActivityPresenter providePublishDynamicActivityPresenter(Context context, IPublishDynamicActivityView view) {
        return new PublishDynamicActivityPresenter(context, view);
    }
}
