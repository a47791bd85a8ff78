/*
 * Pairs a view that shows and hides progress and refreshes with a presenter whose first-load,
 * refresh and load-more calls each take a token, one parameter name and value, and a search scope.
 */
package net.drarorel.tCloud.view.viewinterface;

import net.drarorel.tCloud.presenter.BasePresenter;

public interface ExpertContract {
    interface View extends BaseView<ExpertContract.Presenter> {
        void showProgress();
        void hideProgress();
        void onRefresh();
    }

    interface Presenter<T> extends  BasePresenter {
        void onFirstLoadData(String token, String paramName, String paramValue , String searchScope);
        void onRefreshData(String token, String paramName, String paramValue, String searchScope);
        void loadMoreData(String token, String paramName, String paramValue, String searchScope);
    }
}
