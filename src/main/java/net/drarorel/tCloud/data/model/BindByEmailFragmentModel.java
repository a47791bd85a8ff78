/*
 * Asks the backend which magazines are tied to an email address and reports the outcome to the
 * presenter on the main thread. The request runs on the IO scheduler. A "200" code with a
 * non-empty magazine list is a success; every other outcome, including a transport error, becomes
 * an error message.
 */
package net.drarorel.tCloud.data.model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.presenter.BindByEmailFragmentPresenter;

public class BindByEmailFragmentModel {
    private BindByEmailFragmentPresenter mPresenter;

    public BindByEmailFragmentModel(BindByEmailFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 菁云登录
     */
    public void loginCE(String mTicket, String email) {
        HttpManager.getInstance()
                .cEditApiService
                .getMagazinesAttachedOnEmailAddress(mTicket, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Success needs both code "200" and at least one magazine, so a "200"
                            // with a null body or an empty list still goes to showError with the
                            // server's description.
                            if (response.Head.RspCode.equals("200")) {
                                if (response.Body != null && response.Body.magazineList != null && response.Body.magazineList.size() > 0) {
                                    mPresenter.showSuccess(response.Body.magazineList);
                                } else {
                                    mPresenter.showError(response.Head.RspDesc);
                                }
                            } else {
                                mPresenter.showError(response.Head.RspDesc);
                            }
                        },
                        throwable -> {
                            mPresenter.showError(throwable.getMessage());
                        }
                );
    }
}
