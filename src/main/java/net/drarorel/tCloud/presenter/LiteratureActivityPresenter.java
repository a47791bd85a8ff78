/*
 * Presenter for the literature screen that sends favorite, reply, comment and note requests to the
 * tCloud API service and reports the results back to the LiteratureActivity it holds. Every
 * request reads the stored token from shared preferences and shows the activity's progress
 * indicator. It then runs the call on the io scheduler and delivers the outcome on the Android
 * main thread, where each callback hides the progress again before touching the view. Favorite
 * outcomes go through updateFavoriteStatue, while replies and comments are echoed into the page
 * through the JavaScriptInterfaceComment model the caller passes in.
 */
package net.drarorel.tCloud.presenter;

import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LiteratureActivity;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class LiteratureActivityPresenter {
    /**
     * The view every callback reports to; callbacks are observed on the main thread, so they may
     * call its UI methods directly.
     */
    private LiteratureActivity literatureActivity;

    public LiteratureActivityPresenter(LiteratureActivity literatureActivity) {
        this.literatureActivity = literatureActivity;
    }

    /**
     * Builds the favorite request from the string map, reading the keys magazineId, magazineName,
     * documentId, authorName, title, documentUrl and dbCode; a missing key is passed on as null.
     * On success the activity is told the document is now a favorite (status 1), together with the
     * server's favoriteId.
     */
    public void collectDocument(Map<String, String> map) {
        literatureActivity.showProgress("正在收藏!");
        String magazineId = map.get("magazineId");
        String magazineName = map.get("magazineName");
        String documentId = map.get("documentId");
        String authorName = map.get("authorName");
        String title = map.get("title");
        String documentUrl = map.get("documentUrl");
        String dbcode = map.get("dbCode");
        // The empty string is the fallback when no token is stored.
        String token = SharedPfUtil.getParam(literatureActivity, "token", "");
        HttpManager.getInstance().tCloutApiService.collectDocument(token, magazineId, documentId, magazineName, authorName, title, documentUrl, dbcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<Object>>() {

                    @Override
                    public void onNext(GenericResponse<Object> documentGenericResponse) {
                        super.onNext(documentGenericResponse);
                        // Only RspCode "200" counts as success; any other code shows the server's
                        // RspDesc as a toast and leaves the favorite state unchanged.
                        if (documentGenericResponse.Head.RspCode.equals("200")) {
                            // The untyped Body is treated as a key/value map so that the new
                            // favoriteId can be read from it and handed to updateFavoriteStatue.
                            Map<String, Object> bodyMap = (Map<String, Object>) documentGenericResponse.Body;
                            literatureActivity.hideProgress();
                            literatureActivity.updateFavoriteStatue(1, (String) bodyMap.get("favoriteId"));
                        } else {
                            literatureActivity.hideProgress();
                            Toast.makeText(literatureActivity.getApplicationContext(), documentGenericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing failures also hide the progress and toast the
                        // exception message, so the progress shown at the start is dismissed on
                        // every outcome.
                        literatureActivity.hideProgress();
                        Toast.makeText(literatureActivity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Removes a favorite by its id and, on a "200" reply, resets the activity to the not-favorite
     * state (status 0, empty id), the reverse of what collectDocument reports.
     */
    public void deleteFavority(String id) {
        literatureActivity.showProgress("取消收藏!");
        String token = SharedPfUtil.getParam(literatureActivity, "token", "");
        if (token != null) {
            HttpManager.getInstance().tCloutApiService.deleteFavority(token, id, "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The constant is compared first, so a null RspCode takes the error branch
                        // instead of throwing.
                        if ("200".equals(response.Head.RspCode)) {
                            literatureActivity.hideProgress();
                            literatureActivity.updateFavoriteStatue(0, "");
                        } else {
                            literatureActivity.hideProgress();
                            Toast.makeText(literatureActivity.getApplicationContext(), response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // The error consumer mirrors the failure path of collectDocument: hide
                            // the progress, then toast the throwable's message.
                            literatureActivity.hideProgress();
                            Toast.makeText(literatureActivity.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    }

    /**
     * Posts a reply built from the model's comment_id, from_uid and comment_text; the response is
     * mapped through SimpleHeadFunc, so the observer receives only a HeadEntity.
     */
    public void addReply(final LiteratureActivity.JavaScriptInterfaceComment model) {
        literatureActivity.showProgress("");
        String token = SharedPfUtil.getParam(literatureActivity, "token", "");
        //回复
        HttpManager.getInstance().tCloutApiService.addReply(token, model.comment_id, "", model.from_uid, model.comment_text)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {

                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        literatureActivity.hideProgress();
                        // The reply appears in the page only after the server accepts it, labelled
                        // with the logged-in user's personName and the text that was sent.
                        model.showReply(model.comment_id, LoginUser.getInstance().personName, model.comment_text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        literatureActivity.hideProgress();
                        // Only a ConnectException gets the network-error dialog; any other error
                        // just hides the progress and goes on to SimpleObserver.onError.
                        if (e instanceof ConnectException) {
                            final OneBtnDialog dialog = new OneBtnDialog(literatureActivity);
                            dialog.setTitle("提交失败");
                            dialog.setMessage("网络异常");
                            dialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                        // Called after the dialog is shown, so the base observer still receives
                        // every error.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });


    }

    /**
     * Posts a top-level comment on the paper given by model.paperID. Once the server accepts it,
     * the comment is rendered in the page with the current user's headImageUrl, personName and the
     * submitted text.
     */
    public void addComment(final LiteratureActivity.JavaScriptInterfaceComment model) {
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
                        // The commentBtn count event is sent in both onNext and onError, so it
                        // records every submit attempt, not only the successful ones.
                        JEventUtils.onCountEvent(TCloudApplication.getContext(), "commentBtn", null);
                        literatureActivity.hideProgress();
                        model.showComment("", LoginUser.getInstance().headImageUrl, LoginUser.getInstance().personName, model.comment_text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        JEventUtils.onCountEvent(TCloudApplication.getContext(), "commentBtn", null);
                        literatureActivity.hideProgress();
                        // As in addReply, the dialog appears only for connection failures; other
                        // errors end with the progress hidden and the base onError call.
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

    /**
     * Requests the note list for a document, journal and dbcode; on success the only action is
     * hiding the progress indicator.
     */
    public void getNote(String docId, String journalId, String dbcode) {
        literatureActivity.showProgress("");
        String token = SharedPfUtil.getParam(literatureActivity, "token", "");
        HttpManager.getInstance().tCloutApiService.getNoteList(token, docId, journalId, dbcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> literatureActivity.hideProgress(), new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        literatureActivity.hideProgress();
                        // Connection failures show the network-error dialog; any other throwable
                        // only ends the progress.
                        if (throwable instanceof ConnectException) {
                            final OneBtnDialog dialog = new OneBtnDialog(literatureActivity);
                            dialog.setTitle("扫描失败");
                            dialog.setMessage("网络异常");
                            dialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }
}
