/*
 * Supplies the search screen's view and presenter to a Dagger graph. The view passed to the
 * constructor is handed out as ISearchJournalActivityView, and the presenter method receives that
 * same view back through injection, together with a Context. Both bindings are scoped per
 * activity.
 */
package net.drarorel.tCloud.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.dagger.PerActivity;
import net.drarorel.tCloud.presenter.SearchJournalActivityPresenter;
import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;

/**
 * 搜索文献
 */
@Module
public class SearchLiteratureActivityModule {

    private ISearchJournalActivityView view;

    public SearchLiteratureActivityModule(ISearchJournalActivityView view){
        this.view = view;
    }

    @PerActivity
    @Provides
    SearchJournalActivityPresenter provideSearchLiteratureActivityPresenter(Context context, ISearchJournalActivityView iSearchJournalActivityView){
        return new SearchJournalActivityPresenter(context,iSearchJournalActivityView);
    }

    @PerActivity
    @Provides
    ISearchJournalActivityView provideISearchLiteratureActivityView(){
        return view;
    }

}
