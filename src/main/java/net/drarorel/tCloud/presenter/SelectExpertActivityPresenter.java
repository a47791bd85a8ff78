/*
 * Connects SelectExpertActivity to ExpertListModel for an expert list filtered by search word,
 * subject, sort type and filtration sort. The three loading methods pass the same arguments to
 * getExpertList and differ only in the listener, which decides how the activity reacts. First load
 * shows progress, replaces the list and shows or clears an error view. Refresh replaces the list
 * and ends the refresh, and load more appends and ends the load.
 */
package net.drarorel.tCloud.presenter;

import java.util.List;

import net.drarorel.tCloud.view.activity.SelectExpertActivity;
import net.drarorel.tCloud.view.model.ExpertListModel;
import net.drarorel.tCloud.view.viewinterface.ExpertContract;

public class SelectExpertActivityPresenter implements ExpertContract.Presenter {
    private SelectExpertActivity selectExpertActivity;
    private ExpertListModel expertListModel;

    public SelectExpertActivityPresenter(SelectExpertActivity selectExpertActivity) {
        this.selectExpertActivity = selectExpertActivity;
        expertListModel = new ExpertListModel();
    }

    @Override
    public void onFirstLoadData(String searchWord, String subjectName, String sortType, String filtrationSort) {
        expertListModel.getExpertList(searchWord, subjectName, sortType, filtrationSort,onFirstLoadListener);
    }

    @Override
    public void onRefreshData(String searchWord, String subjectName, String sortType, String filtrationSort) {
        expertListModel.getExpertList(searchWord, subjectName, sortType, filtrationSort,onRefreshListener);
    }

    @Override
    public void loadMoreData(String searchWord, String subjectName, String sortType, String filtrationSort) {
        expertListModel.getExpertList(searchWord, subjectName, sortType, filtrationSort,onLoadMoreListener);
    }

    @Override
    public void start() {

    }

    /**
     * Only first load shows progress and the error view. A successful finish also hides an error
     * view left by an earlier failure.
     */
    ExpertListModel.OnFirstLoadListener onFirstLoadListener = new ExpertListModel.OnFirstLoadListener() {
        @Override
        public void showPrsgress() {
            selectExpertActivity.showProgress();
        }

        @Override
        public void onRefresh(List data) {
            selectExpertActivity.updateListView(data);
        }

        @Override
        public void onFinish() {
            selectExpertActivity.hideErrorView();
            selectExpertActivity.onListRefreshComplete();
            selectExpertActivity.hideProgress();
        }

        @Override
        public void onError() {
            selectExpertActivity.hideProgress();
            selectExpertActivity.showErrorView();
        }
    };

    /**
     * Refresh leaves progress and the error view alone, and success and failure both just end the
     * list refresh.
     */
    ExpertListModel.OnRefreshListener onRefreshListener = new ExpertListModel.OnRefreshListener() {
        @Override
        public void showPrsgress() {
        }

        @Override
        public void onRefresh(List data) {
           selectExpertActivity.updateListView(data);
        }

        @Override
        public void onFinish() {
            selectExpertActivity.onListRefreshComplete();
        }

        @Override
        public void onError() {
            selectExpertActivity.onListRefreshComplete();
        }
    };

    /**
     * Load-more results go to loadMore rather than updateListView, so they add to the list. Both
     * outcomes end the load indicator.
     */
    ExpertListModel.OnLoadMoreListener onLoadMoreListener = new ExpertListModel.OnLoadMoreListener() {
        @Override
        public void showPrsgress() {
        }

        @Override
        public void onRefresh(List data) {
            selectExpertActivity.loadMore(data);
        }

        @Override
        public void onFinish() {
            selectExpertActivity.onListLoadComplete();
        }

        @Override
        public void onError() {
            selectExpertActivity.onListLoadComplete();
        }
    };
}
