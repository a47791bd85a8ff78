/*
 * Drives a scholar's home page by choosing what the main button does, sending moment-list, comment
 * and follow requests to a ScholarHomeModule, and passing results on to the view. The presenter
 * hands itself to the module when it is built, and public methods such as showMomentList,
 * update2Comment and refreshData(int, String) relay results to the view. checkUser sets action and
 * currentUserId, which actionResult later reads. checkType, setIsFollow and refreshData(int,
 * String) set isFollow, which checkUser reads. addComment caches mCommentConfig and newItem for
 * update2Comment. recycle drops the view, so several callbacks check it for null.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Objects;

import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.bean.PersonInfo;
import net.drarorel.tCloud.view.activity.MeEditActivity;
import net.drarorel.tCloud.view.module.ScholarHomeModule;
import net.drarorel.tCloud.view.viewinterface.ScholarHomeView;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * 学者主页本类主要用于逻辑书读的获取
 */
public class ScholarHomePresenter implements ScholarHomeView.presenter {
    /**
     * These values are stored in action and switched on by actionResult. checkUser picks one from
     * the logged-in id and isFollow.
     */
    private static final int ACTION_UNFOLLOW = 0;//取消关注
    private static final int ACTION_FOLLOW = 1;//未关注：显示绿色字体
    private static final int ACTION_EDIT = 2;//自己：显示编辑字体
    private ScholarHomeView.View view;
    private CommentConfig mCommentConfig;
    private MomentCommentatorEntity newItem;
    /**
     * Starts at 0, the ACTION_UNFOLLOW value, until checkUser assigns it.
     */
    private int action;
    /**
     * checkUser treats "1" as following this scholar and treats any other value, including null,
     * as not following.
     */
    private String isFollow;
    private String currentUserId;
    /**
     * A refresh (actionState 1) sets this back to true, and checkLoadMoreData reads it to choose
     * between appending data and changing the refresh view state.
     */
    private boolean isMore = true;
    private ScholarHomeModule model;

    public ScholarHomePresenter(ScholarHomeView.View view) {
        if (model == null) {
            // Gives the module a reference to this presenter.
            model = new ScholarHomeModule(this);
        }
        // A null view fails here with a NullPointerException, after the module has already been
        // created.
        this.view = Objects.requireNonNull(view);
    }

    @Override
    public void start() {
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * 释放资源
     */
    @Override
    public void recycle() {
        // Only the view reference is dropped. The module and cached follow and comment state stay,
        // and bindView can attach a view again.
        view = null;
    }

    /**
     * 检查用户当前的状态
     *
     * @param authorId 用户id
     */
    @Override
    public void checkUser(String authorId) {
        // Stored before the view check, so a later actionResult still targets this author even if
        // the view is gone.
        currentUserId = authorId;
        // Reads the logged-in user's id, stored under user_id in shared preferences.
        String uid = SharedPfUtil.getParam(TCloudApplication.getContext(), "user_id", "");
        if (view == null) {
            return;
        }
        // Own profile takes priority over follow state. For example, uid "42" with authorId "42"
        // gives ACTION_EDIT whatever isFollow holds. Otherwise isFollow "1" offers unfollow and
        // anything else offers follow.
        if (uid != null && uid.equals(authorId)) {
            action = ACTION_EDIT;
            view.setViewString(R.string.text_edit);
            view.setViewState(R.color.btn_green, R.color.white);
        } else if ("1".equals(isFollow)) {
            action = ACTION_UNFOLLOW;
            view.setViewString(R.string.text_del_follow);
            view.setViewState(R.color.cancel_state, R.color.white);
        } else {
            action = ACTION_FOLLOW;
            view.setViewString(R.string.unfollowed);
            view.setViewState(R.color.btn_green, R.color.white);
        }
    }

    /**
     * 判断所有动态类型
     */
    @Override
    public String checkType(String followed) {//判断获取的动态是不是我关注的人
        // The argument becomes the cached follow state that checkUser reads afterwards.
        isFollow = followed;
        // Maps follow state to a moment type code: "1" gives "3", and null or any other value
        // gives "2". refreshData(int, String) uses the same pairs.
        if (followed == null) {
            return "2";
        } else {
            if (followed.equals("1")) {
                return "3";
            } else {
                return "2";
            }
        }
    }

    //TODO============================  删除动态评论的内容   ============================
    @Override//删除动态评论的内容
    public void deleteComment(int pos, int momentPos, String commentId) {
        // Delegates to the module. updateCommentListAfterDeleting takes the same three arguments
        // and passes them on to the view.
        model.deleteComment(pos, momentPos, commentId);
    }

    @Override
    public void updateCommentListAfterDeleting(int pos, int momentPos, String commentId) {
        if (view != null) {
            view.updateCommentListViewAfterDeleting(pos, momentPos, commentId);
        }
    }

    /**
     * 修改刷新控件是否可用
     *
     * @param enable 是否启用刷新
     */
    @Override
    public void changeRefreshViewEnable(boolean enable) {
        // Passes null as the second flag, whereas checkLoadMoreData passes false.
        view.changeRefreshViewEnable(enable,null);
    }

    /**
     * 数据刷新之后停顿
     */
    @Override
    public void stopRefresh(String error) {
        // Any exception from the view, including a NullPointerException after recycle, is printed
        // and swallowed.
        try {
            view.stopRefresh(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO============================  获取学者主页的动态内容   ============================

    /**
     * 显示学者主页的动态数据
     *
     * @param info        学者的信息
     * @param list        学者的动态内容
     * @param actionState 需要进行的操作
     */
    @Override
    public void showMomentList(PersonInfo info, List<DynamicEntity> list, int actionState) {
        // Nothing happens when either list or info is null, or when actionState is outside 0 to 2.
        if (list != null && info != null) {
            switch (actionState) {
                case 0://显示初始界面的数据
                    if (view != null) {
                        view.initShowView(info, list);
                    }
                    break;
                case 1://刷新数据
                    // A refresh re-enables paging and gives the view only info. The list itself is
                    // not passed.
                    isMore = true;
                    if (view != null) {
                        view.updateData(info);
                    }
                    break;
                case 2://加载更多的数据
                    // Load-more is handled by checkLoadMoreData, which receives neither info nor
                    // list.
                    checkLoadMoreData();
                    break;
            }
        }
    }

    private void checkLoadMoreData() {//检查是否已经更新完毕了关注的人的动态数据
        if (view == null) {
            return;
        }
        if (isMore) {
            // The null argument is how updateData for load-more differs from the refresh case,
            // which passes info.
            view.updateData(null);
        } else {
            view.changeRefreshViewEnable(true,false);
        }
    }

    //TODO============================  对动态进行评论   ============================
    @Override
    public void getMomentListData(String type, String uid, int page) {
        // The last argument matches the actionState values that showMomentList switches on: 0 for
        // initial display here, 1 in refreshData, 2 in loadMoreData.
        model.getData(type, uid, page, 0);
    }

    @Override//点击评论显示评论框
    public void showCommentBody(CommentConfig commentConfig) {
        if (view != null) {
            view.updateCommentBodyVisible(0, commentConfig);
        }
    }

    //TODO============================  动态列表的刷新和加载更多  ============================

    /**
     * 刷新数据
     * @param type 动态的类型
     * @param uid 学者的id
     * @param page 第几页
     */
    @Override
    public void refreshData(String type, String uid, int page) {
        model.getData(type, uid, page, 1);
    }

    /**
     * 加载更多的动态数据
     * @param type 动态的类型
     * @param uid 学者的id
     * @param page 第几页
     */
    @Override
    public void loadMoreData(String type, String uid, int page) {
        model.getData(type, uid, page, 2);
    }

    /**
     * 增加动态评论的回复内容
     * @param content 内容
     * @param commentConfig 回复的相关配置
     */
    @Override
    public void addComment(String content, CommentConfig commentConfig) {
        // A null config shows the internet error string and sends nothing.
        if (commentConfig == null) {
            view.showErrorMsg(R.string.internet_error);
        } else {
            // The config and a locally built comment are cached before the request so
            // update2Comment can insert newItem at mCommentConfig.adapterPosition. A second
            // addComment before then replaces both.
            mCommentConfig = commentConfig;
            newItem = new MomentCommentatorEntity();
            newItem.setCommentContent(content);
            newItem.setCommentType(commentConfig.commentType.toString());
            newItem.setOthercommenterId(commentConfig.otherCommenterId);
            newItem.setOthercommenterName(commentConfig.otherCommenterName);
            // The commenter name comes from the LoginUser singleton, and only content, type,
            // other-commenter fields and name are set on the item.
            newItem.setPersonName(LoginUser.getInstance().personName);
            model.addComment(commentConfig, content);
        }
    }

    @Override
    public void update2Comment() {//更新增加评论的内容
        if (view != null) {
            // Requires an earlier addComment with a non-null config, because mCommentConfig is
            // read here.
            view.update2Comment(mCommentConfig.adapterPosition, newItem);
        }
    }
    //TODO============================  对用户的操作  ============================

    /**
     * 对用户进行操作
     */
    @Override
    public void actionResult() {
        // Acts on the action chosen by the last checkUser. Follow and unfollow both target
        // currentUserId.
        switch (action) {
            case ACTION_EDIT:
                Intent intent = new Intent(TCloudApplication.getContext(), MeEditActivity.class);
                view.gotoActivity(intent);
                break;
            case ACTION_FOLLOW:
                model.changeContacts(currentUserId, 1);
                break;
            case ACTION_UNFOLLOW:
                model.changeContacts(currentUserId, 0);
                break;
        }
    }

    /**
     * 刷新之后的数据提示
     * @param type 关注的情况：0取消关注；1关注；其他忽略
     * @param message 提示信息
     */
    @Override
    public void refreshData(int type, String message) {
        // type 1 sets isFollow to "1" and reloads page 1 with type "3". type 0 sets "0" and
        // reloads with "2", matching checkType. Any other type only shows the message.
        String t = null;
        switch (type) {
            case 0:
                isFollow = "0";
                t = "2";
                break;
            case 1:
                isFollow = "1";
                t = "3";
                break;
        }
        view.showToast(message);
        if (t != null) {
            // Calls the String overload, which requests data with actionState 1.
            refreshData(t, currentUserId, 1);
        }
    }

    /**
     * 显示当前正在执行的是什么操作
     * @param show 是否需要显示
     * @param messageId  消息的资源文件
     */
    @Override
    public void showDialogProgress(boolean show, Integer messageId) {
        if (view == null) {
            return;
        }
        String message = null;
        // A null messageId passes a null message. Otherwise the view must be a Context so the
        // string resource can be resolved.
        if (messageId != null)
            message = ((Context) view).getString(messageId);
        view.showDialogProgress(show, message);
    }

    /**
     * Reattaches a view, for example after recycle. Unlike the constructor, it does not check for
     * null.
     */
    public void bindView(ScholarHomeView.View view) {
        this.view = view;
    }

}
