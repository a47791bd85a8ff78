/*
 * Connects ScholarGroupView.View to ScholarGroupActivityModule for the scholar group feed. View
 * requests for moments, topic groups, the carousel, new messages and comments go to the model. The
 * model, which receives this presenter, calls back methods such as showMomentList to update the
 * view. Adding a comment takes two steps: addComment keeps the config and a draft item while the
 * model posts it, then update2Comment fills in the server id and inserts it. recycle clears both
 * references; bindView can restore the view but not the model.
 */
package net.drarorel.tCloud.presenter;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Objects;

import net.drarorel.network.api.response.entities.CarouselEntitiy;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.view.module.ScholarGroupActivityModule;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;
import net.drarorel.user.LoginUser;

public class ScholarGroupActivityPresenter implements ScholarGroupView.Presenter{
    private ScholarGroupView.View view;
    /**
     * Built in the constructor with this presenter as its callback; set to null by recycle, after
     * which the model calls here do nothing.
     */
    private ScholarGroupActivityModule model;
    private CommentConfig mCommentConfig;//评论类型管理
    /**
     * Starts true and is reset to true by a type-1 moment load. While false, a load-more result is
     * not shown and only the refresh view is re-enabled.
     */
    private boolean isMore = true;
    /**
     * Built by addComment and completed by update2Comment, so update2Comment needs an addComment
     * call before it.
     */
    private MomentCommentatorEntity newItem;//更新新数据

    public ScholarGroupActivityPresenter(ScholarGroupView.View view){
        model = new ScholarGroupActivityModule(this);
        this.view = Objects.requireNonNull(view);
    }
    public void setMore(boolean more) {
        isMore = more;
    }
    @Override
    public void start() {

    }
    @Override
    public void addComment(String commentContent, CommentConfig commentConfig) {
        // A null config sends nothing and leaves the previous draft in place.
        if (commentConfig==null){
            return;
        }
        mCommentConfig = commentConfig;

        newItem = new MomentCommentatorEntity();
        newItem.setCommentContent(commentContent);
        newItem.setCommentType(commentConfig.commentType.toString());
        newItem.setPersonName(LoginUser.getInstance().personName);
        newItem.setUid(commentConfig.userId);
        newItem.setOthercommenterId(commentConfig.otherCommenterId);
        newItem.setOthercommenterName(commentConfig.otherCommenterName);
        model.addComment((commentConfig), commentContent);
    }

    @Override
    public void deleteComment(int commentDataType,int commentId,String identifierID) {
        model.deleteComment(commentDataType,commentId,identifierID);
    }
    @Override
    public void updateCommentListAfterDeleting(int commentDataType,int commentId,String identifierID) {
        if (view!=null)
            view.updateCommentListViewAfterDeleting(commentDataType,commentId,identifierID);
    }

    @Override
    public void update2Comment(String commentId) {
        // Sets the server id on the draft and inserts it at the adapter position from the stored
        // config.
        if (view != null) {
            newItem.setId(commentId);
            view.update2Comment(mCommentConfig.adapterPosition, newItem);
        }
    }
    @Override
    public void getCarouselInfo() {
        if (model!=null){
            model.getCarouselInfo();
        }
    }

    @Override
    public void notifyCarouseLoop(List<CarouselEntitiy> data) {
        if (view!=null){
            view.carouseStartLoop(data);
        }
    }

    @Override
    public void checkNewMessages() {
        if (model!=null){
            model.checkNewMessages();

        }
    }

    @Override
    public void setNewMsgBox(int count,int type) {
        if (view!=null){
            view.setNewMsgBox(count,type);
        }
    }

    @Override
    public void showCommentBody(CommentConfig commentConfig) {
        if (view!=null){
            view.updateCommentBodyVisible(View.VISIBLE,commentConfig);
        }
    }

    @Override
    public void changeRefreshViewEnable(boolean enable) {
        // Passes null as the second flag, whereas checkLoadMoreData passes false.
        view.changeRefreshViewEnable(enable,null);
    }
    @Override
    public void recycle(){
        view = null;
        model = null;

    }
    @Override
    public void showDialogProgress(boolean needToShow, Integer msgid) {
        String msg = null;
        if (msgid!=null){
            // Casts the view to Fragment to resolve the string resource, so this path needs a
            // Fragment view; a null id sends a null message.
            msg = ((Fragment)view).getString(msgid);
        }
        view.showDialogProgress(needToShow,msg);
    }
    @Override
    public void stopRefresh(String url) {
        view.stopRefresh(url);
    }

    public void adpaterNotifyDataSetChanged(List<DynamicEntity> datas){
        view.adapterNotifyDataSetChanged(datas);
    }
    @Override
    public void getMomentList(String customState,int currentPage,int pageSize) {
        if (!JudgeEmptyUtil.isNullOrEmpty(model)){
            model.getMomentList(customState,currentPage,pageSize);
        }
    }
    @Override
    public void refreshMomentList(String customState,int currentPage,int pageSize) {
        // A refresh sends the same model request as a normal load.
        getMomentList(customState,currentPage,pageSize);
    }
    @Override
    public void loadMoreData(String customState,int currentPage,int pageSize) {
        if (!JudgeEmptyUtil.isNullOrEmpty(model)){
            model.getMomentList(customState,currentPage,pageSize);
        }
    }
    @Override
    public void getTopicGroupList(int currentPage,int pageSize) {
        if (!JudgeEmptyUtil.isNullOrEmpty(model)){
            model.getTopicGroupList(currentPage,pageSize);
        }
    }
    @Override
    public void refreshTopicGroupList(int currentPage,int pageSize) {
        getTopicGroupList(currentPage,pageSize);
    }

    @Override
    public void showMomentList(List<DynamicEntity> datas, int dataType) {
        // A null or empty list shows the empty-feed message and skips the type switch.
        if (datas == null || datas.size() ==0) {
            view.showErrorMsg(R.string.dynamic_is_empty);
            return;
        }
        // Type 1 also resets isMore so paging can resume after a refresh. Type 2 goes through
        // checkLoadMoreData, and other values are ignored.
        switch (dataType) {
            case 0:
                view.initViews(datas);
                break;
            case 1:
                isMore = true;
                view.initViews(datas);
                break;
            case 2:
                checkLoadMoreData(datas);
                break;
            default:
        }
    }

    /**判断是否能加载更多数据*/
    private void checkLoadMoreData(List<DynamicEntity> datas){
        if(view!=null){
            if (isMore){
                view.adapterNotifyDataSetChanged(datas);
            }else {
                view.changeRefreshViewEnable(true,false);
            }
        }
    }

    @Override
    public void showTopicGroupList(TopicGroupListEntity result, int dataType) {
        // The error shows only when both lists are null; if either is present, the result is
        // passed to the view.
        if(null == result.getRecommendTopicList() && null == result.getJoinedTopicList()) {
            view.showErrorMsg(R.string.attention_joined_is_empty);
            return;
        }
        // Only types 0 and 1 update the view; any other type is ignored.
        switch (dataType){
            case 0:
            case 1:
                view.showTopicGroupList(result);
                break;
        }
    }

    public void bindView(ScholarGroupView.View view) {
        this.view = view;
    }

}
