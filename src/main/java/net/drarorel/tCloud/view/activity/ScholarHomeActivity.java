/*
 * Shows one user's profile header and a paged list of that user's moments, with an input bar for
 * commenting on them. The presenter fetches data and calls back into this view: initShowView fills
 * the header and adapter, updateData refreshes the header, stopRefresh and changeRefreshViewEnable
 * drive the pull-to-refresh and load-more states, and update2Comment and
 * updateCommentListViewAfterDeleting patch the list in place. When a comment action in an item
 * calls setCommentButton, the activity builds a CommentConfig and records the screen Y of the
 * tapped view before asking the presenter to show the comment body. While the keyboard is up, a
 * global layout listener scrolls the list so that point lines up with the input bar. The send
 * button passes the trimmed text and the stored CommentConfig back to the presenter.
 */
package net.drarorel.tCloud.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.KeyboardUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.ToastUtil;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.bean.PersonInfo;
import net.drarorel.tCloud.presenter.ScholarHomePresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MomentAdapter;
import net.drarorel.tCloud.view.viewinterface.ScholarHomeView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class ScholarHomeActivity extends BaseActivity implements ScholarHomeView.View, MomentAdapter.OnCommentTouchListener {

    private ScholarHomePresenter mPresenter;

    private SimpleDraweeView mIvAvatarScholarHome;
    private TextView mTvDynamicScholarHome;
    private TextView mTvAttentionScholarHome;
    private TextView mTvFollowScholarHome;
    private TextView mTvAction;

    private MomentAdapter mMomentAdapter;
    /**
     * One-based page number for moment requests: reset to 1 in onStart and on pull-to-refresh, and
     * increased by one before each load-more request.
     */
    private int currentPage = 1;
    private View headerView;

    private TitleBar mTitleBar;

    private String userId;

    private String type;

    @BindView(R.id.xrv_scholar_moment)
    XRecyclerView mScholarMomentXrv;

    @BindView(R.id.activity_scholar_home)
    RelativeLayout mActivityScholarHome;

    private LinearLayout keyboardInfoContainer;

    private EditText mEtKeyboardInfo;
    private TextView mBtnKeyboardInfoSend;

    private CommentConfig mCommentConfig;

    /**
     * Screen Y, in pixels, of the bottom edge of the view whose comment action was last tapped;
     * set in setCommentButton and read by the global layout listener.
     */
    private int mItemY;

    private NpaLinearLayoutManager layoutManager;

    /**
     * Name of the commenter being replied to, used to format the input hint for replies.
     */
    private String mReplyObject;

    private static final String INTENT_USER_ID = "userId";

    /**
     * The extra stored under this key is read into the type field, which is passed to every moment
     * request.
     */
    private static final String INTENT_TYPE = "is_follow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new ScholarHomePresenter(this));
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(INTENT_USER_ID);
            type = intent.getStringExtra(INTENT_TYPE);
        }
        // Runs even when there is no intent, so checkType may receive null; the presenter must
        // already be set, which the previous line ensures.
        type = mPresenter.checkType(type);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebinds the view to a presenter that still exists, or creates one if it is missing,
        // before any request is made.
        if (mPresenter == null) {
            setPresenter(new ScholarHomePresenter(this));
        } else {
            mPresenter.bindView(this);
        }

        // Each return to the foreground reloads the list from the first page.
        currentPage = 1;
        mPresenter.getMomentListData(type, userId, currentPage);
    }

    @Override
    protected void setViews() {
        super.setViews();

        // Passing the root supplies layout params, and attachToRoot is false because the view is
        // added as a header of the list, not to the root.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_scholar_home, mActivityScholarHome, false);
        mIvAvatarScholarHome = headerView.findViewById(R.id.iv_avatar_scholar_home);
        mTvDynamicScholarHome = headerView.findViewById(R.id.tv_dynamic_scholar_home);
        mTvAttentionScholarHome = headerView.findViewById(R.id.tv_attention_scholar_home);
        mTvFollowScholarHome = headerView.findViewById(R.id.tv_follow_scholar_home);
        mTvAction = headerView.findViewById(R.id.tv_action_scholar_home);

        // Starts with no data; initShowView supplies the moments when the presenter returns them.
        mMomentAdapter = new MomentAdapter(this, null);

        mScholarMomentXrv.addHeaderView(headerView);
        mScholarMomentXrv.setAdapter(mMomentAdapter);

        layoutManager = new NpaLinearLayoutManager(this);
        mScholarMomentXrv.setLayoutManager(layoutManager);
        setViewTreeObserver();

        keyboardInfoContainer = findViewById(R.id.ll_keyboard_input_container);

        mEtKeyboardInfo = keyboardInfoContainer.findViewById(R.id.et_keyboard_input);
        mBtnKeyboardInfoSend = keyboardInfoContainer.findViewById(R.id.btn_keyboard_input_send);

        mBtnKeyboardInfoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    String content = mEtKeyboardInfo.getText().toString().trim();
                    // Blank or whitespace-only text shows a toast and returns early, so the input
                    // bar stays open.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(ScholarHomeActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mCommentConfig);
                }
                // The input bar is hidden after a send attempt, even when there is no presenter.
                updateCommentBodyVisible(View.GONE, mCommentConfig);
            }
        });

        mScholarMomentXrv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input bar is open, a touch on the list closes it and consumes the
                // event, so that touch neither scrolls nor clicks an item.
                if (keyboardInfoContainer.getVisibility() == View.VISIBLE) {
                    updateCommentBodyVisible(View.GONE, mCommentConfig);
                    return true;
                }
                return false;
            }
        });
    }

    private void setViewTreeObserver() {
        mActivityScholarHome.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the root, but scrolls only while the soft keyboard
                // is showing and a comment is pending.
                if (KeyboardUtil.isSoftShowing(ScholarHomeActivity.this) && layoutManager != null && mCommentConfig != null) {

                    int[] locations = new int[2];
                    keyboardInfoContainer.getLocationOnScreen(locations);
                    int bottomY = locations[1];
                    // For example, if the tapped item ends at Y 1200 and the input bar's top is at
                    // Y 900, the list scrolls by 300 pixels and the item's bottom sits just above
                    // the bar; a negative value scrolls the other way.
                    int scrollHeight = mItemY - bottomY;
                    mScholarMomentXrv.smoothScrollBy(0, scrollHeight);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // With no title bar supplied, the activity's own title bar is looked up by id.
        if (null == titleBar) {
            mTitleBar = findViewById(R.id.title_bar_scholar_home);
        } else {
            mTitleBar = titleBar;
        }

        mTitleBar.setTitle("个人主页");
        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(ScholarHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initShowView(final PersonInfo personInfo, List<DynamicEntity> momentData) {

        initHeadView(personInfo);

        // The adapter normally already exists from setViews, so the new data replaces the old
        // list.
        if (null == mMomentAdapter) {
            mMomentAdapter = new MomentAdapter(this, momentData);
        } else {
            mMomentAdapter.setDatas(momentData);
        }

        mMomentAdapter.setMomentAdapterListener(this);
        // initShowView can run more than once, and adding the decoration each time would stack the
        // spacing.
        if (mScholarMomentXrv.getItemDecorationCount() == 0) {
            mScholarMomentXrv.addItemDecoration(new CommonItemDecoration(this, 3));
        }
        // Each call installs a new loading listener, which replaces the previous one.
        setXRvRefresh();
    }

    @Override
    public void updateCommentListViewAfterDeleting(int circlePosition, int position, String commentId) {
        // Removes only the first comment whose id matches, then refreshes the whole list;
        // commentId must not be null, because equals is called on it.
        List<MomentCommentatorEntity> comments = mMomentAdapter.getDatas().get(circlePosition).getCommentTable();
        Iterator<MomentCommentatorEntity> iterator = comments.iterator();
        while (iterator.hasNext()) {
            MomentCommentatorEntity entity = iterator.next();
            if (commentId.equals(entity.getId())) {
                iterator.remove();
                break;
            }
        }
        mMomentAdapter.notifyDataSetChanged();
    }

    private void initHeadView(final PersonInfo personInfo) {
        if (personInfo == null)
            return;

        ImageUtil.frescoShowImageByUri(this, personInfo.getPersonImageUrl(), mIvAvatarScholarHome, 53, 53);
        // Each counter shows its label and the number on two lines.
        mTvDynamicScholarHome.setText(getText(R.string.dynamic) + "\n" + personInfo.getDynamicNum());
        mTvAttentionScholarHome.setText(getText(R.string.attention) + "\n" + personInfo.getFollowNum());
        mTvFollowScholarHome.setText(getText(R.string.followed) + "\n" + personInfo.getFollowedNum());

        // Tapping the avatar opens a single-image viewer at index 0, but only when the image URL
        // is not null or empty.
        mIvAvatarScholarHome.setOnClickListener((view) -> {
            if (!JudgeEmptyUtil.isNullOrEmpty(personInfo.getPersonImageUrl())) {
                ZoomableActivity.goToPage(this, new ArrayList<>(Arrays.asList(personInfo.getPersonImageUrl())), 0);
            }
        });

        mPresenter.checkUser(userId);

        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.actionResult();
            }
        });
    }

    private void setXRvRefresh() {
        mScholarMomentXrv.setLoadingMoreProgressStyle(0);
        mScholarMomentXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1, while load-more increments first, so page 1
                // loaded means the next request is page 2.
                currentPage = 1;
                mPresenter.refreshData(type, userId, currentPage);
            }

            @Override
            public void onLoadMore() {
                currentPage += 1;
                mPresenter.loadMoreData(type, userId, currentPage);
            }
        });
    }

    @Override
    public void updateCommentBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored even when hiding; the send and touch handlers pass the current
        // config back in, so it survives the bar being closed.
        mCommentConfig = commentConfig;
        keyboardInfoContainer.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            mEtKeyboardInfo.requestFocus();
            KeyboardUtil.showSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);

            // REPLY hints are formatted with the name stored by setCommentButton; a config with
            // any other type leaves the hint unchanged.
            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                mEtKeyboardInfo.setHint(R.string.text_comments);
            } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                mEtKeyboardInfo.setHint(String.format(getString(R.string.text_reply), mReplyObject));
            }
        } else if (View.GONE == visibility) {
            KeyboardUtil.hideSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
        }
    }

    @Override
    public void update2Comment(int circlePosition, MomentCommentatorEntity commentTable) {
        // A null comment leaves the list as it is; otherwise the new comment is inserted at index
        // 0, the top of that moment's comment list.
        if (commentTable != null) {
            DynamicEntity entity = mMomentAdapter.getDatas().get(circlePosition);
            entity.getCommentTable().add(0, commentTable);
            mMomentAdapter.notifyDataSetChanged();
        }

        // The input is cleared whether or not a comment was added.
        mEtKeyboardInfo.setText("");
    }

    @Override
    public void changeRefreshViewEnable(boolean isNeedRefresh, Boolean hasMoreData) {
        // isNeedRefresh switches both pull-to-refresh and load-more; a non-null hasMoreData then
        // overrides load-more and sets the no-more footer.
        mScholarMomentXrv.setPullRefreshEnabled(isNeedRefresh);
        mScholarMomentXrv.setLoadingMoreEnabled(isNeedRefresh);
        if (hasMoreData != null) {
            mScholarMomentXrv.setNoMore(!hasMoreData);//没有更多数据
            mScholarMomentXrv.setLoadingMoreEnabled(hasMoreData);
        }
    }

    @Override
    public void stopRefresh(String type) {
        // Re-enables both gestures first; "1" ends a refresh and any other value ends a load-more,
        // so type must not be null.
        changeRefreshViewEnable(true, null);
        if (type.equals("1")) {
            mScholarMomentXrv.refreshComplete();
        } else {
            mScholarMomentXrv.loadMoreComplete();
        }
    }

    @Override
    public void updateData(PersonInfo info) {
        initHeadView(info);
        // The adapter is notified so items are rebound after the header changes.
        mMomentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewString(int string) {
        mTvAction.setText(string);
    }

    @Override
    public void showToast(String infoString) {
        Toast.makeText(this, infoString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setViewState(int background, int color) {
        mTvAction.setBackgroundResource(background);
        // color is a resource id that is resolved to a color value against the application
        // context.
        mTvAction.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
    }

    @Override
    public void gotoActivity(Intent infoString) {
        startActivity(infoString);
    }

    @Override
    public void showDialogProgress(boolean isShow, String progressMessage) {
        if (isShow) {
            LoadingUtil.showProgressDialog(this, progressMessage);
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void showErrorMsg(int resId) {
        String resultMsg = getString(resId);
        ToastUtil toast = new ToastUtil(this, R.layout.toast_center_error, resultMsg);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the activity is destroyed; onStart creates or rebinds one
        // when needed.
        mPresenter.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvFollowScholarHome.invalidate();
    }

    @Override
    public void setCommentDeleteDialog(int circlePosition, int commentPosition, String commentId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        builder.setMessage(R.string.confirm_delete_comment);
        builder.setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmed deletion goes to the presenter with both positions and the comment
                // id.
                mPresenter.deleteComment(circlePosition, commentPosition, commentId);
            }
        });
        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_scholar_home;
    }

    @Override
    public void setCommentButton(View view, DynamicEntity momentEntity, String replyId, String replyName, int
            adapterPosition) {
        if (mPresenter != null) {
            mReplyObject = replyName;
            // The config carries everything the presenter needs to post: topic, current user,
            // target commenter and the item's adapter position.
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.topicId = momentEntity.getTopicId();
            commentConfig.userId = LoginUser.getInstance().userID;
            commentConfig.otherCommenterName = replyName;
            commentConfig.otherCommenterId = replyId;
            commentConfig.adapterPosition = adapterPosition;
            // A null or empty replyId makes a PUBLIC comment on the moment; otherwise it is a
            // REPLY to that commenter.
            commentConfig.commentType = TextUtils.isEmpty(replyId) ? CommentConfig.Type.PUBLIC : CommentConfig
                    .Type.REPLY;
            mPresenter.showCommentBody(commentConfig);

            // Offset by the refresh header and the scholar header view
            int position = commentConfig.adapterPosition;
            // For example, adapter position 0 maps to layout position 2.
            View commentView = layoutManager.findViewByPosition(position + 2);
            // The item is null when it is not laid out on screen, and then mItemY keeps its
            // previous value.
            if (commentView != null) {
                int[] locations = new int[2];
                if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                    // For a reply, the bottom of the tapped view is used; for a public comment,
                    // the bottom of the whole moment item is used.
                    view.getLocationOnScreen(locations);
                    mItemY = locations[1] + view.getHeight();
                } else if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    commentView.getLocationOnScreen(locations);
                    mItemY = locations[1] + commentView.getHeight();
                }
            }
        }
    }
}
