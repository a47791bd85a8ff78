/*
 * Contract for a scholar's home screen: the presenter loads profile info and moments by user ID
 * and creation type, pages them, handles comments and actions, and pushes results to the view.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.content.Intent;

import java.util.List;

import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.bean.PersonInfo;
import net.drarorel.tCloud.presenter.BasePresenter;
import net.drarorel.tCloud.presenter.ScholarHomePresenter;

public interface ScholarHomeView {
    /**
     * The view is typed to ScholarHomePresenter rather than to the presenter interface declared
     * below.
     */
    interface View extends BaseView<ScholarHomePresenter> {
        void changeRefreshViewEnable(boolean isEnable, Boolean force);

        /**
         * Both ints identify views, one to hide and one to show.
         */
        void setViewState(int goneView, int visibleView);

        void setViewString(int resId);

        void gotoActivity(Intent intent);

        void initShowView(PersonInfo personInfo, List<DynamicEntity> dynamicList);

        /**
         * The presenter's stopRefresh takes the same message, so it can be forwarded unchanged.
         */
        void stopRefresh(String msg);

        void showErrorMsg(int i);

        void updateData(PersonInfo personInfo);

        void showToast(String msg);

        /**
         * The presenter's version passes an Integer resource ID, while the view takes a string
         * message.
         */
        void showDialogProgress(boolean isShow, String msg);

        void updateCommentBodyVisible(int position, CommentConfig commentConfig);

        void update2Comment(int toPosition, MomentCommentatorEntity commitAddEntity);

        void updateCommentListViewAfterDeleting(int toPosition, int commentPosition, String commentId);
    }

    interface presenter extends BasePresenter {
        /**
         * Overloaded: one form takes a refresh type and user ID, the other a user ID, creation
         * type and page index.
         */
        void refreshData(int refreshType, String userId);

        void updateCommentListAfterDeleting(int momentPosition, int commentPosition, String commentId);

        void deleteComment(int toPosition, int commentPosition, String commentId);

        void update2Comment();

        /**
         * Maps a creation type string to another string.
         */
        String checkType(String createType);

        /**
         * Paging by page index, with the same parameters as getMomentListData and the
         * three-argument refreshData.
         */
        void loadMoreData(String userId, String createType, int pageIndex);

        void changeRefreshViewEnable(boolean b);

        void showMomentList(PersonInfo personInfo, List<DynamicEntity> data, int pageIndex);

        void showCommentBody(CommentConfig commentConfig);

        void getMomentListData(String userId, String createType, int pageIndex);

        void stopRefresh(String msg);

        /**
         * Takes a nullable Integer resource ID, while the view's version takes a string.
         */
        void showDialogProgress(boolean isShow, Integer i);

        void addComment(String content, CommentConfig mCommitConfig);

        void checkUser(String userId);

        void refreshData(String userId, String createType, int pageIndex);

        void recycle();

        void actionResult();
    }
}
