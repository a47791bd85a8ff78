/*
 * Network layer behind ScholarHomePresenter for one user's home page. It loads that user's moments
 * and profile header, comments on a topic, follows or unfollows the user, and deletes comments.
 * Requests run on an io thread and report on the main thread. The moment list, the reused
 * PersonInfo, the follow state and the isSuccess flag are shared across calls. In addComment and
 * changeContacts the flag is set in onNext and read in onComplete, relying on RxJava's rule that
 * onNext precedes onComplete.
 */
package net.drarorel.tCloud.view.module;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.MomentEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.bean.PersonInfo;
import net.drarorel.tCloud.presenter.ScholarHomePresenter;
import net.drarorel.user.LoginUser;

public class ScholarHomeModule {
    private ScholarHomePresenter mPresenter;

    /**
     * Accumulates pages across getData calls until a page "1" answer clears it.
     */
    private List<DynamicEntity> mMomentList = new ArrayList<>();
    /**
     * One instance reused for every load; each successful answer overwrites its fields in place.
     */
    private PersonInfo mPersonInfo = new PersonInfo();
    /**
     * Defaults to "0" until a successful getData answer replaces it with the server's value.
     */
    private String isFollow = "0";
    private boolean isSuccess = false;

    private HttpManager mHttpManager = HttpManager.getInstance();
    /**
     * Holds the server's RspDesc from the last successful changeContacts call, for the refresh
     * message.
     */
    private String toastStr;

    public ScholarHomeModule(ScholarHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Loads one page of 10 moments for userId, plus the profile header from the same response.
     * Page 1 replaces the list and later pages append. Every answer stops the refresh and closes
     * the dialog.
     */
    public void getData(String divType,String userId,int pageIndex,int refreshType){
        mPresenter.changeRefreshViewEnable(false);
        mPresenter.showDialogProgress(true,R.string.text_loading_data);
        String token = LoginUser.getInstance().token;
        String page = String.valueOf(pageIndex);
        mHttpManager.tCloutApiService.getMomentList(token,userId,divType,page,"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200")) {
                        if (response.Body != null) {
                            // The same body carries both the profile header and the page of
                            // moments.
                            MomentEntity mMomentEntity = response.Body;
                            mPersonInfo.setPersonName(mMomentEntity.getPersonName());
                            mPersonInfo.setPersonImageUrl(mMomentEntity.getPersonImageUrl());
                            mPersonInfo.setDynamicNum(mMomentEntity.getDynamicNum());
                            mPersonInfo.setFollowNum(mMomentEntity.getFollowNum());
                            mPersonInfo.setFollowedNum(mMomentEntity.getFollowedNum());
                            isFollow = mMomentEntity.getIsFollow();
                            isSuccess = true;
                            // A null dynamic list still counts as success; it only tells the
                            // presenter that no more pages remain.
                            if (mMomentEntity.getDynamicList() != null) {
                                if(page.equals("1")){
                                    mMomentList.clear();
                                    mMomentList.addAll(mMomentEntity.getDynamicList());
                                }else{
                                    mMomentList.addAll(mMomentEntity.getDynamicList());
                                }
                            }else{
                                mPresenter.setMore(false);
                            }
                        }else{
                            isSuccess = false;
                        }
                        // The presenter gets the list, then the follow state, then the user id to
                        // check, only for code "200" with a body.
                        if(isSuccess){
                            mPresenter.showMomentList(mPersonInfo,mMomentList,refreshType);
                            mPresenter.setIsFollow(isFollow);
                            mPresenter.checkUser(userId);
                        }
                    }
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                },e -> {
                    mPresenter.stopRefresh(page);
                    mPresenter.showDialogProgress(false,null);
                });
    }

    public void addComment(CommentConfig config,String content) {
        mPresenter.showDialogProgress(true, R.string.text_sending_data);
        String userToken = LoginUser.getInstance().token;
        // The map step reduces the response to its HeadEntity, so only the response code is
        // inspected here.
        mHttpManager.tCloutApiService.commentTopic(userToken,config.topicId,config.otherCommenterId,content)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // Any code other than "200" sets isSuccess false, so onComplete skips
                        // update2Comment.
                        isSuccess = headEntity.RspCode.equals("200");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if(isSuccess){
                            mPresenter.update2Comment();
                        }
                        mPresenter.showDialogProgress(false, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On error only the dialog is closed; isSuccess keeps whatever value it
                        // had before.
                        mPresenter.showDialogProgress(false, null);
                    }
                });
    }

    /**
     * type is sent to the server and handed back unchanged to refreshData, letting the presenter
     * update the view for that action.
     */
    public void changeContacts(String userId,int type){
        mPresenter.showDialogProgress(true, R.string.text_sending_data);
        String token = LoginUser.getInstance().token;
        mHttpManager.tCloutApiService.addContacts(token,userId,type)
        .map(new SimpleHeadFunc())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if (headEntity.RspCode.equals("200")) {
                            isSuccess = true;
                            // Stored only on success, so a failed call never reaches refreshData
                            // with this text.
                            toastStr = headEntity.RspDesc;
                        }else{
                            isSuccess = false;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if(isSuccess){
                            mPresenter.refreshData(type,toastStr);
                        }
                        mPresenter.showDialogProgress(false,null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mPresenter.showDialogProgress(false,null);
                    }
                });

    }
    /**
     * Positions are not sent; they return to the presenter to locate the deleted comment, and
     * every failure is ignored.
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
}
