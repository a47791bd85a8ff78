/*
 * Keeps the preview-file view given at construction and offers it as the
 * IFirstIssuePreviewFileActivityView binding. The presenter method asks Dagger for that binding
 * and a Context, and constructs a FirstIssuePreviewActivityPresenter from them. Both methods carry
 * the PerActivity scope annotation.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;

@Module
public class FirstIssuePreviewFileActivityModule {

    private IFirstIssuePreviewFileActivityView view;

    public FirstIssuePreviewFileActivityModule(IFirstIssuePreviewFileActivityView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    IFirstIssuePreviewFileActivityView provideIFirstIssuePreviewFileActivityView() {
        return view;
    }

    @Provides
    @PerActivity
    FirstIssuePreviewActivityPresenter provideFirstIssuePreviewActivityPresenter(Context context, IFirstIssuePreviewFileActivityView view) {
        return new FirstIssuePreviewActivityPresenter(context, view);
    }
}
