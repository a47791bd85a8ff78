/*
 * Shows one topic group's discussions in a paged pull-to-refresh list with a header for joining
 * and posting, and a bottom input box for commenting on a discussion. initData reads the topic
 * entity and joined flag from the launching intent and builds the adapter. setViews reads
 * topicGroup, mIsJoined and that adapter, so it depends on initData having run first.
 * getTopicGroupDetail() fetches page curPage on an IO thread, and adaptData merges the result into
 * the list shared with the adapter on the main thread. Tapping a comment button stores the chosen
 * discussion; a global layout listener then scrolls that item above the keyboard, and send posts
 * the comment and appends it locally.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.api.response.entities.TopicDiscussEntity;
import net.drarorel.network.api.response.entities.TopicGroupDetailEntity;
import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.network.api.response.entities.list.TopicListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.KeyboardUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.TopicDiscussAdapter;
import net.drarorel.tCloud.view.widget.CommentListView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * 话题详情页Controller
 */

public class TopicDetailActivity extends BaseActivity implements TopicDiscussAdapter.CommentButtonClickListener {
    /**
     * Count of header views added with addHeaderView; adapter positions are shifted by this to get
     * list layout positions.
     */
    private static final int HEADVIEW_SIZE = 1;
    /**
     * Request code that onActivityResult matches to know the result came from the post-opinion
     * screen.
     */
    private static final int REQ_POST_MOMENT = 250;

    /**
     * Carries no extras, while initData reads TOPIC_JOINED and TOPIC_GROUP_ENTITY, so callers have
     * to add both before starting the activity.
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, TopicDetailActivity.class);
    }

    /**
     * Set from the intent in initData; its ids, title, icon and member count feed every request,
     * intent and header text here.
     */
    private TopicGroupEntity topicGroup;
    /**
     * Fixed copy of the header's sticky bar, made visible by the scroll listener once the header's
     * own bar reaches the title bar.
     */
    @BindView(R.id.fake_sticky_layout)
    LinearLayout mFakeStickyLayout = null;
    @BindView(R.id.xrv_topic_group_detail)
    XRecyclerView mTopicGroupXrv;
    @BindView(R.id.activity_topic_detail)
    CoordinatorLayout mActivityTopicDetail;
    private LinearLayoutManager layoutManager;
    private PopupWindow popupWindow = null;
    private TopicDiscussAdapter mTopicDiscussAdapter;
    /**
     * Handed to the adapter at construction; adaptData clears or appends to this list in place,
     * then notifies the adapter.
     */
    private List<TopicDiscussEntity> mTopicDiscussList = new ArrayList<>();
    private TCloudApiService mTCloudApiService;
    /**
     * curPage is 1-based and is sent with pageRows as strings; a page shorter than pageRows marks
     * the end of the list.
     */
    private int curPage = 1, pageRows = 10;
    /**
     * Becomes true on the first pull-to-refresh; adaptData shows the no-data toast only while it
     * is still false.
     */
    private boolean isRefreshed = false;
    /**
     * Gates the global layout listener so keyboard measurements only run while the comment box is
     * open.
     */
    private boolean isKeyBoardVisible = false;

    @OnClick(R.id.fab_publish_moment)
    void postMoment() {
        Intent intent = new Intent(this, OpinionCreatingActivity.class);
        // Passes the current topic under "topic_group"; the result comes back to onActivityResult
        // with REQ_POST_MOMENT.
        intent.putExtra("topic_group", topicGroup);
        startActivityForResult(intent, REQ_POST_MOMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_POST_MOMENT) {//发布观点回来
                // A successful post reloads the list; if the loading listener is registered, its
                // onRefresh resets curPage to 1.
                mTopicGroupXrv.refresh();
            }
        }
    }

    @OnClick(R.id.lll_select_the_best)
    void selectTheBest() {

    }

    @Override
    protected void initData() {
        super.initData();
        mTCloudApiService = HttpManager.getInstance().tCloutApiService;
        // getExtras() must be non-null here; a missing TOPIC_JOINED key reads as false.
        mIsJoined = getIntent().getExtras().getBoolean("TOPIC_JOINED");
        topicGroup = (TopicGroupEntity) getIntent().getSerializableExtra("TOPIC_GROUP_ENTITY");
        // The adapter receives the topic owner's user id along with the shared list.
        mTopicDiscussAdapter = new TopicDiscussAdapter(this, mTopicDiscussList, topicGroup.getUserId());
        // Loads the current page straight away, before the list's refresh is triggered.
        getTopicGroupDetail();
        mTopicGroupXrv.refresh();
    }

    /**
     * 分页获取话题讨论列表
     */
    private void getTopicGroupDetail() {
        // Token is read on every call, so it reflects the current login state.
        final String token = LoginUser.getInstance().token;
        // Closed again in onComplete or onError.
        LoadingUtil.showProgressDialog(this, "");
        // Page and size go out as strings, e.g. "1" and "10" for the first page.
        mTCloudApiService.getTopicGroupList(token, topicGroup.getTopicId(), curPage + "", pageRows + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<TopicListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<TopicListEntity> topicResponse) {
                        super.onNext(topicResponse);
                        // Only code "200" reaches adaptData; any other code just stops the refresh
                        // and load-more indicators, and the dialog is still closed in onComplete.
                        if ("200".equals(topicResponse.Head.RspCode)) {
                            adaptData(topicResponse.Body);
                        } else {
                            mTopicGroupXrv.refreshComplete();
                            mTopicGroupXrv.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        mTopicGroupXrv.refreshComplete();
                        mTopicGroupXrv.loadMoreComplete();
                        Toast.makeText(TopicDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }
                });
    }

    private void adaptData(TopicListEntity topicResponse) {
        // The pull-to-refresh indicator is stopped whatever the response holds.
        mTopicGroupXrv.refreshComplete();
        if (topicResponse != null && !JudgeEmptyUtil.isNullOrEmpty(topicResponse.getTopicList())) {
            // Page 1 replaces the list, later pages append to it.
            if (curPage == 1) {
                mTopicDiscussList.clear();
            }
            if (topicResponse.getTopicList() != null) {
                // A short page ends paging: with pageRows 10, 7 items sets no-more, while exactly
                // 10 keeps load-more on, and an empty next page is then caught by the curPage > 1
                // branch.
                if (topicResponse.getTopicList().size() < pageRows) {
                    mTopicGroupXrv.setNoMore(true);
                    mTopicGroupXrv.loadMoreComplete();
                } else {
                    mTopicGroupXrv.setNoMore(false);
                    mTopicGroupXrv.setLoadingMoreEnabled(true);
                }
            }
            mTopicDiscussList.addAll(topicResponse.getTopicList());
            mTopicDiscussAdapter.notifyDataSetChanged();
            // Join button visibility follows the isJoin flag of the first item on the page, with
            // "1" hiding it, and overrides the intent flag used in setViews.
            mTvJoinTopic.setVisibility("1".equals(topicResponse.getTopicList().get(0).getIsJoin()) ? View.INVISIBLE : View.VISIBLE);
        } else if (curPage > 1) {
            mTopicGroupXrv.setNoMore(true);
            mTopicGroupXrv.loadMoreComplete();
        }
        // A null body before any pull-to-refresh disables load-more and tells the user there is no
        // data.
        if (!isRefreshed && null == topicResponse) {
            mTopicGroupXrv.setLoadingMoreEnabled(false);
            Toast.makeText(this, getString(R.string.no_data_yet_try_one), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调用接口评论话题
     *
     * @param commentContent
     */
    private void commentTopicDiscuss(final String commentContent) {
        final String token = LoginUser.getInstance().token;
        LoadingUtil.showProgressDialog(this, "");
        // Targets the discussion stored by setCommentButton; the third argument is sent as an
        // empty string.
        mTCloudApiService.commentTopic(token, topicDiscuss.getTopicDiscussId(), "", commentContent)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headResponse) {
                        super.onNext(headResponse);
                        // On success the comment is added locally with the entered text and the
                        // logged-in user's name, so the list updates without a refetch.
                        if (headResponse.RspCode.equals("200")) {
                            MomentCommentatorEntity commentatorDto = new MomentCommentatorEntity();
                            commentatorDto.setCommentContent(commentContent);
                            commentatorDto.setPersonName(LoginUser.getInstance().personName);
                            update2Comment(topicDiscussIndex, commentatorDto);
                        }
                        // The server's description is shown on success and failure alike.
                        Toast.makeText(TopicDetailActivity.this, headResponse.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }
                });
    }

    /**
     * 获取话题详情，判断是否有讨论权限
     *
     * @param topicId
     */
    private void getTopicGroupDetail(String topicId) {
        final String token = LoginUser.getInstance().token;
        LoadingUtil.showProgressDialog(this, "");
        // Asks the server for this topic's details to learn whether the current user may start a
        // discussion.
        mTCloudApiService.getTopicGroupDetail(token, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<TopicGroupDetailEntity>>() {
                    @Override
                    public void onNext(GenericResponse<TopicGroupDetailEntity> topicResponse) {
                        super.onNext(topicResponse);
                        if ("200".equals(topicResponse.Head.RspCode)) {
                            // Authority "1" opens the create screen with the source, topic id and
                            // owner id; any other value shows the no-permission note, and a
                            // non-200 code does nothing.
                            if ("1".equals(topicResponse.Body.getTopicDiscussAuthority())) {
                                Intent intent = new Intent(TopicDetailActivity.this, CreateTopicActivity.class);
                                intent.putExtra("from", TopicDetailActivity.class.getSimpleName());
                                intent.putExtra("topic_id", topicGroup.getTopicId());
                                intent.putExtra("user_id", topicGroup.getUserId());
                                startActivity(intent);
                            } else {
                                Toast.makeText(TopicDetailActivity.this, R.string.no_discuss_permission_note, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(TopicDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }
                });
    }

    /**
     * Joins the topic without a progress dialog, then updates the UI only when the server accepts.
     */
    private void joinTopic() {
        final String token = LoginUser.getInstance().token;
        mTCloudApiService.applyJoinTopicGroup(token, topicGroup.getTopicId())
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headResponse) {
                        super.onNext(headResponse);
                        // Both "201" and "200" count as joined: the title bar action appears, the
                        // join button hides, and mIsJoined lets the post button open postMoment.
                        if ("201".equals(headResponse.RspCode) || "200".equals(headResponse.RspCode)) {
                            mTitleBar.getViewByAction(mAction).setVisibility(View.VISIBLE);
                            mTvJoinTopic.setVisibility(View.INVISIBLE);
                            mIsJoined = true;
                        }
                        Toast.makeText(TopicDetailActivity.this, headResponse.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Set by updateCommentBodyVisible; the layout listener uses it to know which item to scroll
     * to, and null means no target.
     */
    private CommentConfig commentConfig;
    private int screenHeight;//屏幕高度
    /**
     * The remaining fields are measured in pixels and combined in getRecyclerViewOffset.
     */
    private int editTextBodyHeight;//回复框高度
    private int currentKeyboardH;//键盘高度
    private int selectCircleItemH;//选择的条目高度
    private int selectCommentItemOffset;//选择的commentItem的偏移量

    /**
     * Registers a listener that recomputes keyboard height on every layout pass and scrolls the
     * chosen item above the input box.
     */
    private void setViewTreeObserver() {
        mActivityTopicDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips all work unless the comment box has been opened.
                if (!isKeyBoardVisible) {
                    return;
                }
                Rect r = new Rect();
                //获取当前界面可视部分
                mActivityTopicDetail.getWindowVisibleDisplayFrame(r);
                // Status bar height is re-read each pass and stored in mStatusBarH.
                mStatusBarH = getStatusBarHeight();
                //根布局的高度
                int displayHight = mActivityTopicDetail.getRootView().getHeight();
                // Forces the visible top to the status bar edge, so keyboard height = root height
                // - (bottom - status bar); e.g. 1920 - (1100 - 72) = 892.
                if (r.top != mStatusBarH) {
                    r.top = mStatusBarH;
                }
                //获得键盘高度
                int keyboardHeight = displayHight - (r.bottom - r.top);
                // Scrolling triggers another layout pass, so an unchanged height returns early to
                // stop a layout loop.
                if (keyboardHeight == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }
                currentKeyboardH = keyboardHeight;
                screenHeight = displayHight;
                editTextBodyHeight = keyboardInfoContainer.getHeight();
                // Below 150 px the keyboard counts as hidden: with no keyboard, 1920 - (1920 - 72)
                // = 72, so the input box is closed.
                if (keyboardHeight < 150) {//键盘已收起
                    updateCommentBodyVisible(View.GONE, null);
                    return;
                }
                if (layoutManager != null && commentConfig != null) {
                    // Adds HEADVIEW_SIZE to reach the layout position and places the item top at
                    // the computed offset so its bottom clears the input box.
                    layoutManager.scrollToPositionWithOffset(commentConfig.adapterPosition + HEADVIEW_SIZE, getRecyclerViewOffset(commentConfig));
                }
            }
        });
    }

    private View headerView;

    /**
     * GONE is called with a null config, which also clears the scroll target for the layout
     * listener.
     */
    public void updateCommentBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        keyboardInfoContainer.setVisibility(visibility);
        // Item heights are measured now, while the list is still laid out without the keyboard.
        measureItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            isKeyBoardVisible = true;//标志位
            // The edit box takes focus before the soft keyboard is requested, so input goes to it.
            mEtKeyboardInfo.requestFocus();
            //弹出键盘
            KeyboardUtil.showSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
            mFabPublishMoment.setVisibility(View.GONE);
        } else if (View.GONE == visibility) {
            isKeyBoardVisible = false;//标志位
            //隐藏键盘
            KeyboardUtil.hideSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
            mFabPublishMoment.setVisibility(View.GONE);
        }
    }

    private void measureItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (null == commentConfig) {
            return;
        }
        // Converts the first visible layout position to adapter terms; getChildAt only reaches
        // views that are currently laid out.
        int firstPosition = layoutManager.findFirstVisibleItemPosition() - HEADVIEW_SIZE;
        // 只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.adapterPosition + HEADVIEW_SIZE - firstPosition);
        // When the item is off screen its height is not measured and the previous
        // selectCircleItemH remains.
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }
        // Reply comments also need the distance from the chosen comment to the bottom of its
        // discussion item.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {//如果是回复评论
            //找到要回复的评论view,计算出该view距离所属动态底部的距离
            CommentListView listView = selectCircleItem.findViewById(R.id.ll_comment_table);
            if (listView == null) {
                return;
            }
            // commentPosition indexes the comment rows inside the comment list view.
            View selectCommentItem = listView.getChildAt(commentConfig.commentPosition);
            if (selectCommentItem != null) {
                //选择的commentItem距选择的CircleItem底部的距离
                selectCommentItemOffset = 0;
                // Walks up from the comment row to the item, adding at each level the gap between
                // child bottom and parent height; e.g. 300 - 200 plus 560 - 500 gives 160.
                View parentView;
                do {
                    int subItemBottom = selectCommentItem.getBottom();
                    parentView = (View) selectCommentItem.getParent();
                    if (parentView != null) {
                        selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                    }
                    selectCommentItem = parentView;
                } while (parentView != null && parentView != selectCircleItem);
            }
        }
    }

    /**
     * Discussion and adapter position chosen by the last comment-button tap; commentTopicDiscuss
     * and update2Comment read them.
     */
    private TopicDiscussEntity topicDiscuss;
    private int topicDiscussIndex;

    /**
     * Adapter callback for a comment-button tap: records the target discussion as a public (not
     * reply) comment, then opens the input box and keyboard.
     */
    @Override
    public void setCommentButton(View commentButton, TopicDiscussEntity topicDiscussEntity, int adapterPosition) {
        CommentConfig commentConfig = new CommentConfig();
        commentConfig.topicId = topicDiscussEntity.getTopicId();
        commentConfig.adapterPosition = adapterPosition;
        commentConfig.commentType = CommentConfig.Type.PUBLIC;//动态评论
        topicDiscuss = topicDiscussEntity;
        topicDiscussIndex = adapterPosition;
        updateCommentBodyVisible(View.VISIBLE, commentConfig);
    }

    /**
     * discussIndex is an index into the adapter's data; the input text is cleared even when
     * commentatorDto is null.
     */
    public void update2Comment(int discussIndex, MomentCommentatorEntity commentatorDto) {
        if (null != commentatorDto) {
            mTopicDiscussAdapter.getDatas().get(discussIndex).getCommentDataTable().add(commentatorDto);
            mTopicDiscussAdapter.notifyDataSetChanged();
        }
        mEtKeyboardInfo.setText("");
    }

    /**
     * Looks up the system "status_bar_height" dimension by name and returns 0 when it is not
     * defined.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取列表需要偏移的高度，高度为：
     * 屏幕高度-选择的CircleItem高度-键盘高度-回复框高度-标题栏高度-头部HeaderView高度，
     * 如果点击的是回复评论，再加上选择的commentItem的偏移量
     */
    private int getRecyclerViewOffset(CommentConfig commentConfig) {
        // Without a selected item no offset is applied.
        if (commentConfig == null) {
            return 0;
        }
        // Example: 1920 - 400 item - 800 keyboard - 120 input - 150 title - 300 header gives 150
        // px from the list top.
        int listViewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mTitleBar.getHeight() - headerView.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {//回复评论
            listViewOffset += selectCommentItemOffset;
        }
        return listViewOffset;
    }

    private TextView mTvTopicBriefInfo;
    private boolean mIsJoined;

    @Override
    protected void setViews() {
        super.setViews();
        // Inflated without a parent and added to the list later with addHeaderView, which is why
        // positions are shifted by HEADVIEW_SIZE.
        headerView = View.inflate(this, R.layout.layout_head_topic_group, null);
        mTvJoinTopic = headerView.findViewById(R.id.tv_join_topic);
        // Starts from the intent's joined flag; adaptData later updates it from the server's
        // isJoin value.
        mTvJoinTopic.setVisibility(mIsJoined ? View.INVISIBLE : View.VISIBLE);
        mTvJoinTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinTopic();
            }
        });
        // A missing member count is shown as "0" in the formatted header text.
        String memberCount = TextUtils.isEmpty(topicGroup.getTopicMemberNumber()) ? "0" : topicGroup.getTopicMemberNumber();
        mTvTopicBriefInfo = headerView.findViewById(R.id.tv_topic_brief_info);
        mTvTopicBriefInfo.setText(String.format(getString(R.string.member_count_and_topic), memberCount, topicGroup.getTopicTitle()));
        headerView.findViewById(R.id.tv_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting needs membership; otherwise a Snackbar offers to join first.
                if (mIsJoined) {
                    postMoment();
                } else {
                    Snackbar snackbar = Snackbar.make(headerView, R.string.join_topic_first, Snackbar.LENGTH_SHORT);
                    snackbar.setAction(R.string.action_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            joinTopic();
                        }
                    });
                    snackbar.show();
                }
            }
        });
        SimpleDraweeView sdvTopicBg = headerView.findViewById(R.id.sdv_topic_bg);
        sdvTopicBg.setImageURI(topicGroup.getTopicIcon());
        mFabPublishMoment.setVisibility(View.GONE);
        mFabPublishMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//讨论话题
                // Compares the topic owner with the stored "user_id"; other users' topics need a
                // permission check, the owner goes straight to the create screen.
                if (!topicGroup.getUserId().equals(SharedPfUtil.getParam(TopicDetailActivity.this, "user_id", ""))) {// 别人创建的话题需要判断讨论权限
                    getTopicGroupDetail(topicGroup.getTopicId());
                } else {
                    Intent intent = new Intent(TopicDetailActivity.this, CreateTopicActivity.class);
                    intent.putExtra("from", TopicDetailActivity.class.getSimpleName());
                    intent.putExtra("topic_id", topicGroup.getTopicId());
                    intent.putExtra("user_id", topicGroup.getUserId());
                    startActivity(intent);
                }
            }
        });
        // The listener reads keyboardInfoContainer only when it fires, after the lookups below
        // have run.
        setViewTreeObserver();
        layoutManager = new LinearLayoutManager(this);
        keyboardInfoContainer = findViewById(R.id.ll_keyboard_input_container);
        mEtKeyboardInfo = keyboardInfoContainer.findViewById(R.id.et_keyboard_input);
        mBtnKeyboardInfoSend = keyboardInfoContainer.findViewById(R.id.btn_keyboard_input_send);
        mBtnKeyboardInfoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed, so whitespace-only input is rejected with a toast.
                String content = mEtKeyboardInfo.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(TopicDetailActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request is sent, then the box closes; the entered text is cleared in
                // update2Comment after a successful reply.
                commentTopicDiscuss(content);
                updateCommentBodyVisible(View.GONE, null);
            }
        });
        if (!mIsJoined) {
            // Relies on initTitleBar having set mAction; joinTopic shows this action again once
            // joined.
            mTitleBar.getViewByAction(mAction).setVisibility(View.GONE);
        }
        mTopicGroupXrv.setLoadingMoreProgressStyle(0);
        mTopicGroupXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and marks that a refresh has happened.
                curPage = 1;
                isRefreshed = true;
                getTopicGroupDetail();
            }

            @Override
            public void onLoadMore() {
                // Advances the page before requesting it, so adaptData appends the result.
                curPage++;
                getTopicGroupDetail();
            }
        });
        mTopicGroupXrv.addHeaderView(headerView);
        mTopicDiscussAdapter.setListener(this);
        // Load-more stays off until adaptData receives a full page.
        mTopicGroupXrv.setLoadingMoreEnabled(false);
        mTopicGroupXrv.addItemDecoration(new CommonItemDecoration(this, 3));
        mTopicGroupXrv.setLayoutManager(layoutManager);
        mTopicGroupXrv.setAdapter(mTopicDiscussAdapter);
        // The header's own sticky bar; its screen position decides whether the fixed copy is
        // shown.
        ViewGroup stickyLayout = headerView.findViewById(R.id.fake_sticky_layout);
        int statusHeight = getStatusBarHeight();
        mTopicGroupXrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                stickyLayout.getLocationOnScreen(location);
                // Screen y minus status bar compared with title bar height; e.g. 200 - 72 = 128 <=
                // 150 shows the fixed copy.
                if (location[1] - statusHeight <= mTitleBar.getHeight()) {
                    mFakeStickyLayout.setVisibility(View.VISIBLE);
                } else {
                    mFakeStickyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //region 标题栏更多Action
    private TitleBar.Action mAction;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.text_topic_detail);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field so setViews and joinTopic can change the visibility of its view.
        mAction = new TitleBar.ImageAction(R.mipmap.scholar_more_icon) {
            @Override
            public void performAction(View view) {
                showPopupWindow(view);
            }
        };
        titleBar.addAction(mAction);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * 标题栏弹出框
     *
     * @param view
     */
    private void showPopupWindow(View view) {
        // Built on first use and reused afterwards; later calls toggle between showing and
        // dismissing it.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(view);
            }
        } else {
            View conentView = View.inflate(this, R.layout.layout_scholar_popupwindow,
                    null);
            popupWindow = new PopupWindow(conentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            /**PopupWindow main action**/
            View shareTopic = conentView.findViewWithTag("share_topic");
            // Both menu entries are found by tag in the inflated layout.
            View lookDetail = conentView.findViewWithTag("look_detail");
            // Focusable together with outside-touchable lets a tap outside dismiss the popup.
            popupWindow.setFocusable(true);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The share type is set in a static field before the share call, which runs
                    // with the topic title, id and icon.
                    ShareHelper.sharedType = "forwardTopic";
                    ShareHelper.shareTopicGroup(TopicDetailActivity.this, topicGroup.getTopicTitle(), topicGroup.getTopicId(), topicGroup.getTopicIcon(), "");
                }
            };
            shareTopic.setOnClickListener(onClickListener);
            lookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Opens the group detail screen with the topic id and icon.
                    Intent intent = new Intent(TopicDetailActivity.this, TopicGroupDetailActivity.class);
                    intent.putExtra("TOPIC_ID", topicGroup.getTopicId());
                    intent.putExtra("TOPIC_ICON", topicGroup.getTopicIcon());
                    startActivity(intent);
                }
            });
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(view);
        }
    }

    //   endregion

    //region 键盘相关区域
    private int mStatusBarH;
    /**
     * Bottom comment box; its height is read by the layout listener as the input box height.
     */
    private LinearLayout keyboardInfoContainer;
    private EditText mEtKeyboardInfo;
    private TextView mBtnKeyboardInfoSend;
    /**
     * Join button in the header, toggled by setViews, adaptData and joinTopic.
     */
    private TextView mTvJoinTopic;
    @BindView(R.id.fab_publish_moment)
    FloatingActionButton mFabPublishMoment;
//endregion
}
