/*
 * Network layer behind ScholarGroupActivityPresenter. It loads moments, topic groups, carousel
 * entries and new-message counts, and sends or deletes comments. Every request is subscribed on an
 * io thread and observed on the main thread, so presenter callbacks and field updates all happen
 * on the main thread. The moment list, the last topic-group page and the isSuccess flag are shared
 * across calls. isSuccess therefore reflects whichever of addComment, getMomentList or
 * getTopicGroupList answered last. Most list calls close the progress dialog and stop the refresh
 * on both success and error.
 */
package net.drarorel.tCloud.view.module;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CarouselEntitiy;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.user.LoginUser;

public class ScholarGroupActivityModule {
    private ScholarGroupActivityPresenter mPresenter;
    /**
     * Grows across pages of getMomentList; a page "1" answer clears it first.
     */
    private List<DynamicEntity> mMomentList = new ArrayList<>();
    /**
     * Written by addComment, getMomentList and getTopicGroupList; read through isSuccess() after
     * one of them answers.
     */
    private boolean isSuccess = false;
    HttpManager mHttpManager = HttpManager.getInstance();
    /**
     * Holds only the most recent topic-group page; each successful answer replaces it.
     */
    private TopicGroupListEntity mEntity;
    public ScholarGroupActivityModule(ScholarGroupActivityPresenter presenter){
        this.mPresenter = presenter;
    }
    /**
     * Meaningful only after a request has answered, since the flag is set asynchronously on the
     * main thread.
     */
    public boolean isSuccess(){
        return isSuccess;
    }
    /**
     * Failures are swallowed by the empty error handler, and a null body leaves the message box
     * untouched.
     */
    public void checkNewMessages(){
        mHttpManager.tCloutApiService.checkNewMessages(LoginUser.getInstance().token)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // commentcount and likescount go to the presenter as the unread comment and
                    // like counts.
                    if(response.Body != null){
                        mPresenter.setNewMsgBox(response.Body.commentcount,response.Body.likescount);
                    }
                },e -> {
                });
    }
    public void getCarouselInfo(){
        // A fresh list per call, filled in onNext and handed over only in onComplete.
        List<CarouselEntitiy> carouselList = new ArrayList<>();
        mHttpManager.tCloutApiService.getTopInfoList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericResponse<List<CarouselEntitiy>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GenericResponse<List<CarouselEntitiy>> response) {
                        // Every entry of each emitted body is appended to the local list.
                        carouselList.addAll(response.Body);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The presenter gets the list only once the stream completes; after an
                        // error onComplete does not run, so no carousel update is sent.
                        mPresenter.notifyCarouseLoop(carouselList);
                    }
                });
    }
    /**
     * The two positions are not sent to the server; they are passed back so the presenter can find
     * the deleted entry in its view.
     */
    public void deleteComment(int circlePosition, int commentPosition, String commentId){
        mHttpManager.tCloutApiService.deleteComment(commentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GenericResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GenericResponse response) {
                // Comparing from the literal side keeps a null RspCode from throwing; any other
                // code leaves the list unchanged.
                if("200".equals(response.Head.RspCode)){
                    mPresenter.updateCommentListAfterDeleting(circlePosition,commentPosition,commentId);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void addComment(CommentConfig config,String content){
        // Opens the sending dialog before the request; both the success and error handlers close
        // it.
        mPresenter.showDialogProgress(true, R.string.text_sending_data);
        String token = LoginUser.getInstance().token;
        mHttpManager.tCloutApiService.commentTopic(token,config.topicId,config.otherCommenterId,content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
            if (response.Head.RspCode.equals("200")) {
                isSuccess = true;
                // The server's id for the new comment is read from the body under the "commentid"
                // key and passed to update2Comment.
                String commentId = response.Body.get("commentid");
                mPresenter.update2Comment(commentId);
            }else{
                isSuccess = false;
            }
            mPresenter.showDialogProgress(false,null);
        },e -> {
            mPresenter.showDialogProgress(false,null);
        });
    }

    public void getMomentList(String divType,int pageIndex,int refreshType){
        // Refresh is disabled while the request runs; this method itself never re-enables it.
        mPresenter.changeRefreshViewEnable(false);
        String token = LoginUser.getInstance().token;
        String userId = LoginUser.getInstance().userID;
        String page = String.valueOf(pageIndex);
        // Requests pages of 10 items; pageIndex is sent as its decimal string.
        mHttpManager.tCloutApiService.getMomentList(token,userId,divType,page,"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200")) {
                        if (response.Body != null) {
                            isSuccess = true;
                            if (response.Body.getDynamicList() != null) {
                                // Page "1" replaces the accumulated list, later pages append:
                                // loading page 1 then page 2 with 10 items each leaves 20.
                                if (page.equals("1")) {
                                    mMomentList.clear();
                                }
                                mMomentList.addAll(response.Body.getDynamicList());
                            }else{
                                // A missing dynamic list marks the end of paging, but isSuccess
                                // stays true, so the unchanged list is shown again.
                                mPresenter.setMore(false);
                            }
                        }else{
                            isSuccess = false;
                        }
                        // Any RspCode other than "200" skips this display step but still falls
                        // through to stopRefresh below.
                        if(isSuccess){
                            mPresenter.showMomentList(mMomentList,refreshType);
                        }
                    }
                    // Receives the page string so the presenter can tell a first-page refresh from
                    // a load-more.
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                },e -> {
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                });
    }
    public void getTopicGroupList(int pageIndex,int refreshType){
        String token = LoginUser.getInstance().token;
        String page = String.valueOf(pageIndex);
        // Asks for pages of 20 groups with an empty string as the second argument.
        mHttpManager.tCloutApiService.getTopicList(token,"",page,"20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200")) {
                        if (response.Body != null) {
                            // Unlike moments, topic groups are not accumulated; only the latest
                            // page is kept and shown.
                            mEntity = response.Body;
                            isSuccess = true;
                        }else{
                            isSuccess = false;
                        }
                        if(isSuccess){
                            mPresenter.showTopicGroupList(mEntity,refreshType);
                        }
                    }
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                },e -> {
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                });
    }
}
