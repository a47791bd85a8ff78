/*
 * Shows one moment's detail screen: the moment whose id arrives in the starting intent is loaded,
 * rendered as a header view, and followed by its comment list. getMomentLikesAndComments is the
 * one refresh path. Liking, posting a comment or reply, and deleting a comment each call the
 * server and then call it again to rebuild the header and replace the list. mTopicId and
 * mOtherCommenterId are shared between the tap handlers and sendYourOpinion. The comment icon
 * clears the reply target, while tapping someone else's comment sets it, so the next send becomes
 * a reply.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.KeyboardUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MomentCommentAdapter;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * 朋友圈评论点赞列表
 */

public class MomentCommentsActivity extends BaseActivity implements MomentCommentAdapter.OnItemClickListener {

    /**
     * Comment list whose adapter is created in setViews and refilled with each loaded moment's
     * comment table.
     */
    @BindView(R.id.xrv_comments)
    XRecyclerView mXrvComments;
    /**
     * Holds the moment header; each load removes the previous header before adding the newly
     * inflated one.
     */
    @BindView(R.id.fl_moment_content)
    FrameLayout mFlMomentContent;
    @BindView(R.id.et_keyboard_input)
    TextInputEditText mEtKeyboardInput;
    @BindView(R.id.btn_keyboard_input_send)
    TextView mBtnKeyboardInputSend;
    /**
     * Input row shown only while composing; a move gesture or a successful send hides it again.
     */
    @BindView(R.id.ll_keyboard_input_container)
    LinearLayout mLlKeyboardInputContainer;
    /**
     * Starts as the "topic_id" intent extra. onItemClick overwrites it with the tapped comment's
     * topic id, and both reloads and commentTopic use the current value.
     */
    private String mTopicId;
    private MomentCommentAdapter mCommentAdapter;
    /**
     * Like flag copied from the latest response; 1 means the current user has liked the moment.
     */
    private int mIsLike;
    /**
     * Reply target sent with each comment: set to "" by the comment icon for a top-level comment,
     * or to a comment author's id when replying.
     */
    private String mOtherCommenterId;
    private TCloudApiService mTCloudApiService;
    /**
     * Comments from the latest response, handed to mCommentAdapter as its data.
     */
    private List<MomentCommentatorEntity> mMomentCommentList;
    //moment dynamic
    AgreeView mIvUpvote;
    /**
     * These header views are looked up again in each newly inflated mTempView, so after a load
     * they point into the header currently on screen.
     */
    NineGridView mRvMomentDynamicImage;
    TextView mTvDelete;
    ImageView mIvComment;
    TextView mTvMomentTime;
    TextView mTvTopicContent;
    TextView mTvScholarName;
    SimpleDraweeView mSdvDynamicScholarHead;
    RelativeLayout mLlLikeList;
    TagFlowLayout mLikeClickerTagLayout;

    //moment topic
    TextView mTvTopicTitle;
    /**
     * Filled only when the moment type is "topic"; mTvParticipantCount receives the topic icon
     * URI.
     */
    SimpleDraweeView mTvParticipantCount;
    LinearLayout mRootTopicMt;
    /**
     * Header inflated by the latest load, either the topic layout or the dynamic layout.
     */
    View mTempView;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_moment_comments;
    }

    /**
     * The adapter created here must exist before the first response arrives, because the load
     * callback pushes the comment list into it. Taps on comments come back through onItemClick,
     * and the send button posts the typed text.
     */
    @Override
    protected void setViews() {
        mXrvComments.setLayoutManager(new LinearLayoutManager(this));
        mXrvComments.addItemDecoration(new CommonItemDecoration(this, 3));
        mCommentAdapter = new MomentCommentAdapter();
        mXrvComments.setAdapter(mCommentAdapter);
        mCommentAdapter.setItemClickListener(this);

        mBtnKeyboardInputSend.setOnClickListener(v -> {
            sendYourOpinion();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The service is cached here for the detail, delete and comment requests; upvoteMoment
        // fetches it from HttpManager again.
        mTCloudApiService = HttpManager.getInstance().tCloutApiService;
        mTopicId = getIntent().getStringExtra("topic_id");
        getMomentLikesAndComments();
    }

    /**
     * Passes the id under "topicId", a different key from the "topic_id" this screen reads from
     * its own intent.
     */
    private void gotoTopicInfoActivity(String mTopicId) {
        Intent intent = TopicInfoActivity.getCallIntent(this);

        intent.putExtra("topicId", mTopicId);
        startActivity(intent);
    }

    /**
     * Shows a progress dialog, then fetches the moment on the io scheduler and builds the views on
     * the main thread. Each call inflates a new header, so the listeners and like-list adapter are
     * attached to fresh views every time.
     */
    private void getMomentLikesAndComments() {
        LoadingUtil.showProgressDialog(this, "");
        mTCloudApiService.getMomentDetail(mTopicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only the exact type "topic" picks the topic layout; any other value, null
                    // included, falls to the dynamic layout.
                    if ("topic".equals(res.Body.getTopicType())) {
                        mTempView = LayoutInflater.from(this).inflate(R.layout.item_scholar_moment_topic, null, false);
                        mTvTopicTitle = mTempView.findViewById(R.id.tv_topic_title);
                        mTvTopicTitle.setText(res.Body.getTopicTitle());
                        mTvParticipantCount = mTempView.findViewById(R.id.tv_participant_count);
                        mTvParticipantCount.setImageURI(res.Body.getTopicIcon());
                        mRootTopicMt = mTempView.findViewById(R.id.root_topic_mt);
                        mRootTopicMt.setOnClickListener(v -> gotoTopicInfoActivity(res.Body.getTopicId()));
                    } else {
                        mTempView = LayoutInflater.from(this).inflate(R.layout.item_scholar_moment_dynamic, null, false);
                        mRvMomentDynamicImage = mTempView.findViewById(R.id.rv_moment_dynamic_image);
                        // A null or empty photo list hides the grid. Otherwise each URL becomes
                        // one ImageInfo used as both thumbnail and full image; for example, two
                        // URLs give a two-cell grid.
                        if (!JudgeEmptyUtil.isNullOrEmpty(res.Body.getTopicPhoto())) {
                            mRvMomentDynamicImage.setVisibility(View.VISIBLE);
                            List<ImageInfo> imageList = new ArrayList<>();
                            for (String s : res.Body.getTopicPhoto()) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(s);
                                info.setBigImageUrl(s);
                                imageList.add(info);
                            }
                            MyNineAdapter mAdapter = new MyNineAdapter(this, imageList);
                            mRvMomentDynamicImage.setAdapter(mAdapter);
                        } else {
                            mRvMomentDynamicImage.setVisibility(View.GONE);
                        }
                    }
                    // Clearing first makes a reload replace the old header instead of stacking a
                    // second one under it.
                    mFlMomentContent.removeAllViews();
                    mFlMomentContent.addView(mTempView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The lookups from here on run for both types, so both layouts must contain
                    // these ids.
                    mIvUpvote = mTempView.findViewById(R.id.iv_upvote);
                    // The like toggle reads and writes res.Body directly, so it works on this
                    // response object until the next reload replaces it.
                    setLikeButton(mIvUpvote, res.Body);
                    mSdvDynamicScholarHead = mTempView.findViewById(R.id.sdv_dynamic_scholar_head);
                    mSdvDynamicScholarHead.setImageURI(res.Body.getHeadPortrait());
                    mTvScholarName = mTempView.findViewById(R.id.tv_scholar_name);
                    mTvScholarName.setText(res.Body.getPersonName());
                    mTvTopicContent = mTempView.findViewById(R.id.tv_topic_content);
                    mTvTopicContent.setText(res.Body.getTopicContent());
                    mTvMomentTime = mTempView.findViewById(R.id.tv_moment_time);
                    mTvMomentTime.setText(FormatUtil.getFriendlyTime(res.Body.getAddtime()));
                    mTvDelete = mTempView.findViewById(R.id.tv_delete);
                    // Deletion of the moment itself is never offered on this screen.
                    mTvDelete.setVisibility(View.GONE);
                    mIvComment = mTempView.findViewById(R.id.iv_comment);
                    // A plain comment tap clears the reply target and restores the default hint,
                    // so a half-started reply becomes a top-level comment.
                    mIvComment.setOnClickListener(v -> {
                        mOtherCommenterId = "";
                        mEtKeyboardInput.setHint(R.string.hint_post_opinion);
                        mLlKeyboardInputContainer.setVisibility(View.VISIBLE);
                        mEtKeyboardInput.requestFocus();
                        KeyboardUtil.showSoftInput(this, mEtKeyboardInput);
                    });
                    mIsLike = res.Body.getIsLike();
                    // Any flag other than 1 shows the thumb-up icon here, whereas setLikeButton
                    // changes the icon only for exactly 0 or 1.
                    mIvUpvote.reDraw(mIsLike == 1 ?
                            getResources().getDrawable(R.mipmap.liked_icon) : getResources().getDrawable(R.mipmap.thumb_up));
                    mLlLikeList = mTempView.findViewById(R.id.ll_like_list);
                    mLikeClickerTagLayout = mTempView.findViewById(R.id.tv_like_clickers);
                    //设置点赞用户列表
                    if (!JudgeEmptyUtil.isNullOrEmpty(res.Body.getLikes())) {
                        if (mLikeClickerTagLayout.getAdapter() == null) {
                            mLikeClickerTagLayout.setAdapter(new TagAdapter<DynamicEntity.Like>(res.Body.getLikes()) {
                                @Override
                                public View getView(FlowLayout parent, int position, DynamicEntity.Like tag) {
                                    TextView tv = new TextView(MomentCommentsActivity.this);
                                    tv.setGravity(Gravity.CENTER);
                                    tv.setTextSize(11);
                                    tv.setPadding(0, 0, 0, 0);
                                    // The signed-in user's own name is drawn red and others blue.
                                    if (LoginUser.getInstance().userID.equals(
                                            tag.uid)) {
                                        tv.setTextColor(Color.RED);
                                    } else {
                                        tv.setTextColor(getResources().getColor(R.color.common_text_color_blue));
                                    }
                                    // Commas follow every name whose position + 1 is below
                                    // min(likes, 8). With 3 likes, positions 0 and 1 get a comma
                                    // and position 2 does not. With 10 likes, positions 0 to 6 get
                                    // commas and positions 7 to 9 do not.
                                    int labelCount = Math.min(res.Body.getLikes().size(), 8);
                                    if (position + 1 < labelCount) {
                                        tv.setText(tag.uname + ",");
                                    } else {
                                        tv.setText(tag.uname);
                                    }
                                    return tv;
                                }
                            });
                            // Tapping a name opens that user's home page with "is_follow" fixed to
                            // "1". Returning true marks the tap as handled.
                            mLikeClickerTagLayout.setOnTagClickListener((view, position, parent) -> {
                                DynamicEntity.Like likeEntity = res.Body.getLikes().get(position);
                                Intent intent = new Intent(this, ScholarHomeActivity.class);
                                intent.putExtra("userId", likeEntity.uid);
                                intent.putExtra("is_follow", "1");
                                startActivity(intent);
                                return true;
                            });
                        }
                    } else {
                        mLlLikeList.setVisibility(View.GONE);
                    }
                    // The list is replaced wholesale and scrolled to the top, so any scroll
                    // position from before the action is lost.
                    mMomentCommentList = res.Body.getCommentTable();
                    mCommentAdapter.setDatas(mMomentCommentList);
                    LoadingUtil.closeProgressDialog();
                    mXrvComments.scrollToPosition(0);
                }, t -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    /**
     * Sets the initial icon from the flag, then attaches a toggle. The toggle sends the opposite
     * of the current flag, and flips the flag and icon at once, before the server answers. For
     * example, a flag of 0 sends "1", stores 1 and shows the liked icon.
     */
    private void setLikeButton(AgreeView mIvUpvote, DynamicEntity res) {
        if (res.getIsLike() == 1) {
            mIvUpvote.reDraw(getResources().getDrawable(R.mipmap.liked_icon));
        } else if (res.getIsLike() == 0) {
            mIvUpvote.reDraw(getResources().getDrawable(R.mipmap.thumb_up));
        }
        mIvUpvote.setClickListener(v -> {
            String isLike = res.getIsLike() == 0 ? "1" : "0";

            if (res.getIsLike() == 0) {
                res.setIsLike(1);
                mIvUpvote.reDraw(getResources().getDrawable(R.mipmap.liked_icon));
            } else {
                res.setIsLike(0);
                mIvUpvote.reDraw(getResources().getDrawable(R.mipmap.thumb_up));
            }
            // Refreshes the comment rows alongside the header icon change.
            mCommentAdapter.notifyDataSetChanged();
            upvoteMoment(res.getTopicId(), isLike);
        });
    }

    /**
     * Sends the like state with the token stored in shared preferences under "token", while other
     * requests use LoginUser's token. Only completion triggers a full reload that brings the like
     * list in line with the server. The error path just delegates, so the icon already flipped in
     * setLikeButton stays as it is.
     */
    private void upvoteMoment(String topicId, String isLike) {
        String token = SharedPfUtil.getParam(MomentCommentsActivity.this, "token", "");
        HttpManager.getInstance().tCloutApiService.likeTopic(token, topicId, isLike)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntityBaseBodyEntity) {
                        super.onNext(headEntityBaseBodyEntity);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getMomentLikesAndComments();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.setTitle(R.string.detail);
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed. On a move it hides the
     * keyboard and the input row, which ends any comment in progress.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (KeyboardUtil.isSoftShowing(this)) {
                KeyboardUtil.hideSoftInput(this, mEtKeyboardInput);
            }
            if (mLlKeyboardInputContainer.getVisibility() == View.VISIBLE) {
                mLlKeyboardInputContainer.setVisibility(View.GONE);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A comment written by the signed-in user (id equal to LoginUser's userID) asks to confirm
     * deletion. Any other comment opens the input as a reply to its author. id must be non-null
     * because equals is called on it.
     */
    @Override
    public void onItemClick(String topicId, String commentId, String id, String commentatorName) {

        if (id.equals(LoginUser.getInstance().userID)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MomentCommentsActivity.this);
            AlertDialog alertDialog = builder.create();
            builder.setMessage(R.string.confirm_delete_comment);
            builder.setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteComment(commentId);
                }
            });
            builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            builder.show();
        } else {
            // The reply goes to the tapped comment's topic and author, and the hint shows "回复:"
            // followed by the author's name.
            mTopicId = topicId;
            mOtherCommenterId = id;
            mLlKeyboardInputContainer.setVisibility(View.VISIBLE);
            mEtKeyboardInput.requestFocus();
            KeyboardUtil.showSoftInput(this, mEtKeyboardInput);
            mEtKeyboardInput.setHint("回复:" + commentatorName);
        }
    }

    /**
     * Reloads the whole moment after a successful delete; failures are dropped without any
     * message.
     */
    private void deleteComment(String commentId) {
        mTCloudApiService.deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    getMomentLikesAndComments();
                }, t -> {
                });

    }

    /**
     * 发表意见
     */
    private void sendYourOpinion() {
        LoadingUtil.showProgressDialog(this, "");
        String inputOpinion = mEtKeyboardInput.getText().toString();
        if (TextUtils.isEmpty(inputOpinion)) {
            LoadingUtil.closeProgressDialog();
            return;
        }
        String token = LoginUser.getInstance().token;
        mTCloudApiService.commentTopic(token, mTopicId, mOtherCommenterId, inputOpinion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBodyEntityMomentCommentaryEntity -> {
                    getMomentLikesAndComments();
                    LoadingUtil.closeProgressDialog();
                    mEtKeyboardInput.setText("");
                    mLlKeyboardInputContainer.setVisibility(View.GONE);
                    KeyboardUtil.hideSoftInput(this, mBtnKeyboardInputSend);
                }, t -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    /**
     * Supplies grid cells and opens the full-size viewer for the photos of a dynamic moment.
     */
    private class MyNineAdapter extends NineGridViewAdapter {

        /**
         * Full-size URLs in grid order, so a grid index maps straight to a viewer page; tapping
         * the third photo opens page index 2.
         */
        private List<String> urls = new ArrayList<>();

        public MyNineAdapter(Context context, List<ImageInfo> imageInfo) {
            super(context, imageInfo);
            for (ImageInfo info : imageInfo) {
                urls.add(info.getBigImageUrl());
            }
        }

        @Override
        protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
            // With no URLs, a tap opens nothing.
            if (!JudgeEmptyUtil.isNullOrEmpty(urls))
                ZoomableActivity.goToPage(context, (ArrayList<String>) urls, index);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // Cells are drawee views that crop to fill their square rather than letterbox.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            return simpleDraweeView;
        }

        @Override
        public List<ImageInfo> getImageInfo() {
            return super.getImageInfo();
        }

        @Override
        public void setImageInfoList(List<ImageInfo> imageInfo) {
            super.setImageInfoList(imageInfo);
        }
    }
}
