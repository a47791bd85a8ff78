/*
 * Fetches one page of experts and reports the request's progress and result through a
 * BaseOnListener. showPrsgress fires before the request. The call runs on an io thread and all
 * callbacks arrive on the main thread. The three empty sub-interfaces add no methods. They only
 * let callers pass listeners of distinct types.
 */
package net.drarorel.tCloud.view.model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class ExpertListModel {

    public void getExpertList(String key, String type, String page, String id, BaseOnListener listener) {
        listener.showPrsgress();
        // Falls back to an empty token when none has been saved.
        String token = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");
        HttpManager.getInstance().cEditApiService
                .getExpertsList(getPath(), token, key, id, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Items reach onRefresh only for code "200" with a body, but onFinish follows
                    // every success answer. A failed request calls onError alone, without
                    // onFinish.
                    if (response.Head.RspCode.equals("200") && response.Body!= null) {
                        listener.onRefresh(response.Body.expertsList);

                    }
                    listener.onFinish();
                }, throwable -> listener.onError());
    }

    /**
     * Base path taken from the logged-in user and passed as the first request argument.
     */
    public String getPath() {
        return LoginUser.getInstance().getMagazineUrl();
    }


    public interface BaseOnListener {
        void showPrsgress();

        void onRefresh(List items);

        void onFinish();

        void onError();
    }

    public interface OnFirstLoadListener extends BaseOnListener {
    }


    public interface OnRefreshListener extends BaseOnListener {
    }


    public interface OnLoadMoreListener extends BaseOnListener {
    }
}
