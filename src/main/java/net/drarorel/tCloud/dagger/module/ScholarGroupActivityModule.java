/*
 * Provides the ScholarGroupView.View given at construction, and builds a
 * ScholarGroupActivityPresenter from that binding alone. Unlike the other activity modules here,
 * this presenter takes no Context. Both methods carry the PerActivity scope annotation.
 */
package net.drarorel.tCloud.dagger.module;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;

@Module
public class ScholarGroupActivityModule {

    private ScholarGroupView.View view;

    public ScholarGroupActivityModule(ScholarGroupView.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    ScholarGroupView.View provideIScholarHomeView() {
        return view;
    }

    @Provides
    @PerActivity
    ScholarGroupActivityPresenter provideScholarGroupActivityPresenter(ScholarGroupView.View view) {
        return new ScholarGroupActivityPresenter(view);
    }
}
