/*
 * Like the expert contract, but the presenter's first-load, refresh and load-more calls each take
 * a single RequestEntity instead of separate strings.
 */
package net.drarorel.tCloud.view.viewinterface;

import net.drarorel.network.api.response.entities.RequestEntity;
import net.drarorel.tCloud.presenter.BasePresenter;

public interface ScienceMeetingContract {
    interface View extends BaseView<ScienceMeetingContract.Presenter> {
        void showProgress();
        void hideProgress();
        void onRefresh();
    }

    interface Presenter<T> extends BasePresenter {
        void onFirstLoadData(RequestEntity entity);
        void onRefreshData(RequestEntity entity);
        void loadMoreData(RequestEntity entity);
    }
}
