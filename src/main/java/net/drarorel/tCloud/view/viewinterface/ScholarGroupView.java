/*
 * Contract for the scholar group screen: the presenter loads moments, the carousel and topic
 * groups, checks for new messages and handles comments, then pushes each result to the view.
 */
package net.drarorel.tCloud.view.viewinterface;

import java.util.List;

import net.drarorel.network.api.response.entities.CarouselEntitiy;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.presenter.BasePresenter;

public interface ScholarGroupView {
    interface View extends BaseView {
        void initViews(List<DynamicEntity> list);

        /**
         * Unlike the presenter's version, the view also takes a nullable Boolean force.
         */
        void changeRefreshViewEnable(boolean b, Boolean force);

        void stopRefresh(String msg);

        void showErrorMsg(int msgId);

        void adapterNotifyDataSetChanged(List<DynamicEntity> list);

        void carouseStartLoop(List<CarouselEntitiy> list);

        /**
         * The presenter's counterpart takes an Integer resource ID, while the view receives text.
         */
        void showDialogProgress(boolean isShow, String msg);

        void showTopicGroupList(TopicGroupListEntity entity);

        void showFloatingBtn(boolean isShow);

        /**
         * Same parameters as the presenter's setNewMsgBox, so it can be forwarded directly.
         */
        void setNewMsgBox(int lastUserId, int count);

        void update2Comment(int momentPosition, MomentCommentatorEntity commentatorEntity);

        void updateCommentBodyVisible(int position, CommentConfig commentConfig);

        /**
         * Mirrors the presenter's updateCommentListAfterDeleting: moment position, comment
         * position and comment ID.
         */
        void updateCommentListViewAfterDeleting(int momentPosition, int commentPosition, String commentId);
    }

    interface Presenter extends BasePresenter{
        void changeRefreshViewEnable(boolean b);

        void showMomentList(List<DynamicEntity> list, int pageIndex);

        void stopRefresh(String msg);

        /**
         * Moment paging takes a user ID, a page size and an offset; getMomentList and loadMoreData
         * use the same parameters.
         */
        void refreshMomentList(String userId,int perPageCount, int offSet);

        void addComment(String s, CommentConfig commentConfig);

        void notifyCarouseLoop(List<CarouselEntitiy> list);

        void getCarouselInfo();

        /**
         * Topic group paging takes a page index and a page size; the list is handed back through
         * showTopicGroupList along with the index.
         */
        void getTopicGroupList(int page_index, int page_size);

        void refreshTopicGroupList(int page_index, int page_size);

        void showDialogProgress(boolean isShow, Integer msgId);

        void showTopicGroupList(TopicGroupListEntity entity, int page_index);

        void checkNewMessages();

        void setNewMsgBox(int lastUserId, int count);

        void getMomentList(String userId, int perPageCount, int offSet);

        void loadMoreData(String userId, int perPageCount, int offSet);

        void recycle();

        void showCommentBody(CommentConfig commentConfig);

        /**
         * Takes only an ID, while the view's update2Comment needs a moment position and a
         * commentator entity.
         */
        void update2Comment(String id);

        /**
         * Paired with updateCommentListAfterDeleting, whose positions and ID match the view's
         * update method.
         */
        void deleteComment(int momentPosition, int commentPosition, String id);

        void updateCommentListAfterDeleting(int momentPosition, int commentPosition, String commentId);
    }
}
