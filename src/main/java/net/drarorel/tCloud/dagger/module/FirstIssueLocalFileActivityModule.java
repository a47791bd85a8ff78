/*
 * Holds the view passed to its constructor and exposes it as the IFirstIssueLocalFileActivityView
 * binding. It then builds a FirstIssueLocalActivityPresenter from the injected Context and that
 * binding. Both bindings carry the PerActivity scope annotation, so the component that owns them
 * decides how long each instance is reused.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;

@Module
public class FirstIssueLocalFileActivityModule {

    private IFirstIssueLocalFileActivityView view;

    public FirstIssueLocalFileActivityModule(IFirstIssueLocalFileActivityView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    IFirstIssueLocalFileActivityView provideIFirstIssueLocalFileActivityView() {
        return view;
    }

    @Provides
    @PerActivity
    FirstIssueLocalActivityPresenter provideFirstIssueLocalActivityPresenter(Context context, IFirstIssueLocalFileActivityView view) {
        return new FirstIssueLocalActivityPresenter(context, view);
    }
}
