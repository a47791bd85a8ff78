/*
 * Runs the expert list screen: it sends list queries to ExpertListModel and turns the model's
 * callbacks into view updates, and it can also add a monitor for an expert instance through the
 * editorial API. Three listener objects share one model and one view, and the listener passed in
 * decides the outcome: the first load shows a progress overlay and an error view, a
 * pull-to-refresh only ends the refresh state, and load-more appends rows. Each request sends the
 * stored token and the logged-in user's magazine URL as the base path.
 */
package net.drarorel.tCloud.presenter;

import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.view.activity.ExpertActivity;
import net.drarorel.tCloud.view.model.ExpertListModel;
import net.drarorel.tCloud.view.viewinterface.ExpertContract;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class ExpertActivityPresenter implements ExpertContract.Presenter {

    private ExpertActivity expertActivity;
    private ExpertListModel expertListModel;
    public ExpertActivityPresenter(ExpertActivity expertActivity) {
        this.expertActivity = expertActivity;
        expertListModel = new ExpertListModel();
    }

    /**
     * First-load callbacks: progress is shown when the model starts, the returned list replaces
     * the view's list, and finishing clears the error view, the refresh state and the progress; an
     * error swaps the progress for the error view.
     */
    ExpertListModel.OnFirstLoadListener onFirstLoadListener = new ExpertListModel.OnFirstLoadListener() {
        @Override
        public void showPrsgress(){
            expertActivity.showProgress();
        }
        @Override
        public void onRefresh(List list) {
            expertActivity.updateListView(list);
        }

        @Override
        public void onFinish() {
            expertActivity.hideErrorView();
            expertActivity.onListRefreshComplete();
            expertActivity.hideProgress();
        }

        @Override
        public void onError() {
            expertActivity.hideProgress();
            expertActivity.showErrorView();
        }
    };

    /**
     * Refresh callbacks show no progress overlay, and success and failure both only end the list's
     * refresh state, so a failed refresh keeps the rows already shown and brings up no error view.
     */
    ExpertListModel.OnRefreshListener onRefreshListener = new ExpertListModel.OnRefreshListener() {
        @Override
        public void showPrsgress() {

        }

        @Override
        public void onRefresh(List list) {
            expertActivity.updateListView(list);
        }

        @Override
        public void onFinish() {
            expertActivity.onListRefreshComplete();
        }

        @Override
        public void onError() {
            expertActivity.onListRefreshComplete();
        }
    };

    /**
     * Load-more callbacks pass the new page to loadMore, which adds to the list instead of
     * replacing it, and either outcome ends the load-more state.
     */
    ExpertListModel.OnLoadMoreListener onLoadMoreListener = new ExpertListModel.OnLoadMoreListener() {
        @Override
        public void showPrsgress() {

        }

        @Override
        public void onRefresh(List list) {
            expertActivity.loadMore(list);
        }

        @Override
        public void onFinish() {
            expertActivity.onListLoadComplete();
        }

        @Override
        public void onError() {
            expertActivity.onListLoadComplete();
        }
    };

    /**
     * Left empty, so nothing loads until one of the three load methods below is called.
     */
    @Override
    public void start() {

    }

    /**
     * The three load methods send the same four filter strings to the model and differ only in the
     * listener they pass.
     */
    @Override
    public void onFirstLoadData(String name, String orang, String Journal, String subject) {
        expertListModel.getExpertList(name,orang,Journal,subject,onFirstLoadListener);
    }

    @Override
    public void onRefreshData(String name, String orang, String Journal, String subject) {
        expertListModel.getExpertList(name,orang,Journal,subject,onRefreshListener);
    }

    @Override
    public void loadMoreData(String name, String orang, String Journal, String subject) {
        expertListModel.getExpertList(name,orang,Journal,subject,onLoadMoreListener);
    }

    /**
     * The map must hold non-null "guid" and "instanceid" entries, because each is turned into a
     * string before the request is built.
     */
    public void addMonitorByInstance(Map map) {
        expertActivity.showProgress();
        String token = SharedPfUtil.getParam(expertActivity, "token", "");
        // The call runs on the IO scheduler and its result comes back on the Android main thread,
        // where the view and Toast may be used.
        HttpManager.getInstance().cEditApiService.addMonitorByInstance(getPath(),token,map.get("guid").toString(),map.get("instanceid").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    expertActivity.hideProgress();
                    // On RspCode "200" with a body, the returned data replaces the expert list;
                    // any other code shows the server's RspDesc text. Progress is hidden first in
                    // both cases.
                    if (object.Head.RspCode.equals("200")){
                        if (object.Body != null){
                            expertActivity.updateExpertList(object.Body);
                        }
                    } else {
                        Toast.makeText(expertActivity.getApplicationContext(), object.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // A network or parsing failure hides the progress and shows the exception
                    // message.
                    expertActivity.hideProgress();
                    Toast.makeText(expertActivity.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                });
    }
    /**
     * Read on every call, so a change of the logged-in user's magazine URL takes effect on the
     * next request.
     */
    public String getPath(){
        return LoginUser.getInstance().getMagazineUrl();
    }
}
