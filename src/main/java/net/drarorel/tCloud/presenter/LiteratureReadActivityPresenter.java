/*
 * Presenter for the reading screen that submits a comment on the paper shown by
 * LiteratureReadActivity and echoes it into the page once the server accepts it. The call reads
 * the stored token, runs on the io scheduler and reports on the main thread, where progress is
 * hidden before any UI change.
 */
package net.drarorel.tCloud.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LiteratureReadActivity;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class LiteratureReadActivityPresenter  {
    /**
     * The reading activity that hosts the progress indicator and serves as the context for the
     * error dialog.
     */
    private LiteratureReadActivity literatureActivity;

    public LiteratureReadActivityPresenter(LiteratureReadActivity literatureActivity) {
        this.literatureActivity = literatureActivity;
    }

    /**
     * Sends the same addComment request as the literature screen. The accepted comment is rendered
     * with the user's userID and the paperID instead of an avatar and display name.
     */
    public void addComment(final LiteratureReadActivity.JavaScriptInterfaceComment model) {
        literatureActivity.showProgress("");
        String token = SharedPfUtil.getParam(literatureActivity, "token", "");
        HttpManager.getInstance().tCloutApiService.addComment(token, model.paperID, "", model.comment_text)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {

                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // Counted in both onNext and onError, so every submit attempt is recorded.
                        JEventUtils.onCountEvent(TCloudApplication.getContext(), "commentBtn", null);
                        literatureActivity.hideProgress();
                        model.showComment("", LoginUser.getInstance().userID, model.comment_text, model.paperID);
                    }

                    @Override
                    public void onError(Throwable e) {
                        JEventUtils.onCountEvent(TCloudApplication.getContext(), "commentBtn", null);
                        literatureActivity.hideProgress();
                        // Only a ConnectException shows the network-error dialog; every error is
                        // still forwarded to SimpleObserver.onError afterwards.
                        if (e instanceof ConnectException) {
                            final OneBtnDialog oneBtnDialog = new OneBtnDialog(literatureActivity);
                            oneBtnDialog.setTitle("扫描失败");
                            oneBtnDialog.setMessage("网络异常");
                            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    oneBtnDialog.dismiss();
                                }
                            });
                            oneBtnDialog.show();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
}
