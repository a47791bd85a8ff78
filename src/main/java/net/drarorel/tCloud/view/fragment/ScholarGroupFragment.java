/*
 * Shows a scholar-circle feed: a header holding a banner carousel and a row of recommended topic
 * groups, above a paged, pull-to-refresh list of moments, with a floating menu for publishing and
 * a bottom input bar for writing comments. onViewCreated wires the views, then asks the presenter
 * for the first page of topic groups and moments and for the banner items; results come back
 * through the view callbacks here, such as showTopicGroupList, carouseStartLoop and initViews. A
 * comment starts in setCommentButton, which builds a CommentConfig and records the item's screen
 * position. A layout listener then scrolls so that item stays above the keyboard, and the send
 * button hands the text and config to the presenter. currentPage is shared by first load, refresh,
 * load-more and the reload after publishing.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.drarorel.network.api.response.entities.CarouselEntitiy;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.KeyboardUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.bean.CommentConfig;
import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.tCloud.view.activity.ArticleActivity;
import net.drarorel.tCloud.view.activity.CreateTopicActivity;
import net.drarorel.tCloud.view.activity.MomentResponseActivity;
import net.drarorel.tCloud.view.activity.PublishDynamicActivity;
import net.drarorel.tCloud.view.activity.ScholarContactActivity;
import net.drarorel.tCloud.view.activity.ScienceMeetingActivity;
import net.drarorel.tCloud.view.activity.TopicDetailActivity;
import net.drarorel.tCloud.view.activity.TopicGroupListActivity;
import net.drarorel.tCloud.view.activity.WebPeerScholarActivity;
import net.drarorel.tCloud.view.activity.WebScholarGroupActivity;
import net.drarorel.tCloud.view.activity.X5SuperReaderActivity;
import net.drarorel.tCloud.view.adapter.MomentAdapter;
import net.drarorel.tCloud.view.adapter.viewholder.ImageHolderView;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class ScholarGroupFragment extends BaseFragment implements ScholarGroupView.View, MomentAdapter.OnCommentTouchListener, FloatingActionMenu.OnMenuToggleListener {

    /**
     * Request code for the publish screen; onActivityResult reloads only when it comes back with
     * this code and RESULT_OK.
     */
    private static final int REQUEST_DYNAMIC = 101;
    @Inject
    ScholarGroupActivityPresenter presenter;

    private XRecyclerView mMomentXrv;
    private View rootView;
    private ConvenientBanner mConvenientBanner;
    private FloatingActionMenu mFabMenuScholarGroup;
    private View mEmptyViewAcScholarGroup;
    private MomentAdapter mMomentAdapter;
    /**
     * Starting list handed to the adapter in setViews; later data arrives through setDatas.
     */
    private ArrayList<DynamicEntity> mDynamicEntityList = new ArrayList<>();
    private View mHeadView;
    private EditText mEtKeyboardInfo;
    private LinearLayout keyboardInfoContainer;
    /**
     * Comment being written; null whenever the input bar is hidden, which also stops the keyboard
     * scroll in setViewTreeObserver.
     */
    private CommentConfig mCommentConfig;
    /**
     * Screen y of the bottom edge of the view being commented on, set in setCommentButton and read
     * by the layout listener.
     */
    private int mItemY;
    /**
     * The activity's bottom tab bar, hidden while the comment bar is open; stays null if no
     * activity was attached when setViews ran.
     */
    private View mHomeTabView;
    /**
     * One-based page of the moment list; reset to 1 on refresh and after publishing, and raised
     * before each load-more request.
     */
    private int currentPage = 1;
    /**
     * Created without a looper argument, so it posts to the thread that builds the fragment; used
     * to delay refresh requests.
     */
    private Handler mHandler = new Handler();
private LinearLayoutManager layoutManager;//自定义的LinearLayoutManager

    /**
     * Name of the person being replied to, put into the reply hint of the input bar.
     */
    private String mReplyObject;

    public static ScholarGroupFragment newInstance() {
        return new ScholarGroupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here with this fragment as its view, so it exists before
        // onViewCreated starts loading data.
        presenter = new ScholarGroupActivityPresenter(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_scholar_group;
    }

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle(R.string.scholar_circle);
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.titlebar_more) {
            @Override
            public void performAction(View view) {
                //显示popWindow
                LinearLayout customView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_window_scholargroup, null);
                // Popup size is fixed in pixels, 465 by 362, not scaled to screen density.
                final PopupWindow popupWindow = new PopupWindow(customView, 465, 362);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                int xOffset = 0;
                Objects.requireNonNull(getActivity());
                WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                if (manager != null) {
                    int width = manager.getDefaultDisplay().getWidth();
                    // Pushes the popup toward the right edge; on a 1080-pixel-wide display the
                    // offset is 1080 - 465 - 45 = 570.
                    xOffset = width - popupWindow.getWidth() - 45; // 需要调整的像素
                }
                popupWindow.showAsDropDown(mTitleBar, xOffset, 0);

                // This entry only closes the popup and opens nothing.
                customView.findViewById(R.id.tv_academy_live).setOnClickListener(v -> {
                    popupWindow.dismiss();
                });
                customView.findViewById(R.id.tv_academy_literature).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    sendEventData("6062eef4-53e3-42d7-90c2-899d3f1f1850");
                    startActivity(new Intent(getActivity(), ArticleActivity.class));
                });
                customView.findViewById(R.id.tv_academy_scholar).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    startActivity(new Intent(getActivity(), WebPeerScholarActivity.class));
                });
                customView.findViewById(R.id.tv_academy_meeting).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    startActivity(new Intent(getActivity(), ScienceMeetingActivity.class));
                });
            }
        });
        // The message-box action is the second action added (index 1); setNewMsgBox replaces it at
        // that index.
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_msg_box) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(getActivity(), MomentResponseActivity.class));
            }
        });
        mTitleBar.setLeftImageResource(R.mipmap.contacts_icon);
        mTitleBar.setLeftClickListener(view -> startActivity(new Intent(getActivity(), ScholarContactActivity.class)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews(view);
        initDataOnThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkNewMessages();
    }


    @Override
    public void setNewMsgBox(int newCommentCount, int newLikeCount) {
        // Drops the current message-box action and inserts a new one at the same index, so the
        // more-menu action keeps index 0.
        mTitleBar.removeActionAt(1);
        // The red icon shows when comments plus likes exceed zero; for example, 0 comments and 2
        // likes gives the red icon.
        mTitleBar.addAction(new TitleBar.ImageAction((newCommentCount + newLikeCount) > 0 ? R.mipmap.icon_red_msg_box : R.mipmap.icon_msg_box) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(getActivity(), MomentResponseActivity.class);
                // Only the like count is passed on; the comment count only affects the icon.
                intent.putExtra("new_like_count", newLikeCount);
                startActivity(intent);
            }
        }, 1);
    }

    private void setViews(View view) {
        Activity parentActivity = getActivity();
        rootView = view.findViewById(R.id.root_view);
        if (parentActivity != null) {
            mHomeTabView = parentActivity.findViewById(R.id.ll_home_tab);
        }
        mMomentXrv = rootView.findViewById(R.id.xrv_scholar);
        mFabMenuScholarGroup = rootView.findViewById(R.id.fab_menu_scholar_group);
        mEmptyViewAcScholarGroup = rootView.findViewById(R.id.empty_view_ac_scholar_group);

        // A tap on the main menu button opens the publish screen directly; its result arrives in
        // onActivityResult.
        mFabMenuScholarGroup.setOnMenuButtonClickListener(view1 -> {
            sendEventData("f0ab12f8-63fd-4b52-9400-299699b7e314");
            gotoActivityForResult(PublishDynamicActivity.getCallIntent(getActivity()));
        });
        // Any touch on this overlay closes the floating menu if it is open and hides the overlay;
        // returning true consumes the touch.
        mEmptyViewAcScholarGroup.setOnTouchListener((view1, motionEvent) -> {
            if (mFabMenuScholarGroup.isOpened()) {
                mFabMenuScholarGroup.close(true);
            }
            mEmptyViewAcScholarGroup.setVisibility(View.GONE);

            return true;
        });

        // 设置视图树观察者监听
        setViewTreeObserver();
        mHeadView = View.inflate(getActivity(), R.layout.header_scholar_group, null);
        View showAllGroupView = mHeadView.findViewById(R.id.tv_show_all_group);
        showAllGroupView.setOnClickListener(v -> startActivity(new Intent(parentActivity, TopicGroupListActivity.class)));
        mConvenientBanner = mHeadView.findViewById(R.id.convenientBanner);

        // The header goes in before the adapter is set, so the banner and topic row sit above the
        // moments.
        mMomentXrv.addHeaderView(mHeadView);
        layoutManager = new NpaLinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false);
        mMomentXrv.setLayoutManager(layoutManager);
        mMomentXrv.setLoadingMoreProgressStyle(7);
        mMomentAdapter = new MomentAdapter(parentActivity, mDynamicEntityList);
        mMomentXrv.setAdapter(mMomentAdapter);
        if (parentActivity != null) {
            mMomentXrv.addItemDecoration(new CommonItemDecoration(parentActivity, 3));
        }
        setXRvRefresh();

        keyboardInfoContainer = view.findViewById(R.id.ll_keyboard_input_container);

        mEtKeyboardInfo = keyboardInfoContainer.findViewById(R.id.et_keyboard_input);
        TextView btnKeyboardInfo = keyboardInfoContainer.findViewById(R.id.btn_keyboard_input_send);

        btnKeyboardInfo.setOnClickListener(v -> {
            String content = mEtKeyboardInfo.getText().toString().trim();
            // Blank or whitespace-only text stops here with a toast, and the input bar stays open.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(parentActivity, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.addComment(content, mCommentConfig);
            // Passing null clears mCommentConfig and closes the bar right after the text is handed
            // to the presenter.
            updateCommentBodyVisible(View.GONE, null);
        });
        mMomentXrv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment bar is open, a touch on the list closes it and is consumed, so
                // that first tap does not scroll or click.
                if (keyboardInfoContainer.getVisibility() == View.VISIBLE) {
                    updateCommentBodyVisible(View.GONE, null);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 设置发布话题与动态的悬浮按钮属性
        initFloatMenu();
    }

    private void initFloatMenu() {
        mFabMenuScholarGroup.setClosedOnTouchOutside(true);
    }

    private void setXRvRefresh() {

        // 设置上拉下拉
        mMomentXrv.setLoadingMoreProgressStyle(0);
        mMomentXrv.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                presenter.showDialogProgress(true, R.string.text_loading_data);
                // Waits one second, then resets to page 1 and re-requests moments, topic groups
                // and banner items together.
                mHandler.postDelayed(() -> {
                    currentPage = 1;
                    presenter.refreshMomentList("1", currentPage, 1);
                    presenter.refreshTopicGroupList(currentPage, 1);
                    presenter.getCarouselInfo();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the first load-more asks for page 2.
                currentPage++;
                presenter.loadMoreData("1", currentPage, 2);
            }
        });
    }


    private void setViewTreeObserver() {
        // Runs on every global layout, for example when the keyboard opens; it acts only while the
        // keyboard shows and a comment is open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (KeyboardUtil.isSoftShowing(getActivity())
                    && layoutManager != null && mCommentConfig != null) {
                int[] location = new int[2];
                keyboardInfoContainer.getLocationOnScreen(location);
                int bodyLocationY = location[1];
                // Distance from the item's bottom to the top of the input bar; with mItemY 1200
                // and the bar at 900, the list scrolls 300 px so the item sits right above the
                // bar.
                int distance = mItemY - bodyLocationY;
                mMomentXrv.smoothScrollBy(0, distance);
            }
        });
    }

    @OnClick({R.id.fab_btn_scholar_group_topic, R.id.fab_btn_scholar_group_dynamics})
    public void onViewClicked(View view) {
        // Both floating buttons log the same event; the topic button starts its screen without
        // expecting a result, while the dynamics button waits for one.
        switch (view.getId()) {
            case R.id.fab_btn_scholar_group_topic:
                sendEventData("f0ab12f8-63fd-4b52-9400-299699b7e314");
                gotoActivity(CreateTopicActivity.getCallIntent(getActivity()));
                break;
            case R.id.fab_btn_scholar_group_dynamics:
                sendEventData("f0ab12f8-63fd-4b52-9400-299699b7e314");
                gotoActivityForResult(PublishDynamicActivity.getCallIntent(getActivity()));
                break;
            default:
                break;
        }
    }

    private void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    private void gotoActivityForResult(Intent intent) {
        startActivityForResult(intent, REQUEST_DYNAMIC);
    }

    private void sendEventData(String eventID) {
        // Tags the event with this device's JPush registration id.
        String registrationID = JPushInterface.getRegistrationID(TCloudApplication.getContext());
        SendEventUtil.getInstance().sendEventData(eventID, registrationID);

    }

    /**
     * Shows the loading dialog and asks for the first page of topic groups and moments plus the
     * banner items.
     */
    private void initDataOnThis() {
        presenter.showDialogProgress(true, R.string.text_loading_data);
        presenter.getTopicGroupList(currentPage, 0);
        presenter.getMomentList("1", currentPage, 0);
        presenter.getCarouselInfo();
    }

    @Override
    public void carouseStartLoop(List<CarouselEntitiy> carouselEntityList) {

        // Null or empty input leaves the banner untouched.
        if (JudgeEmptyUtil.isNullOrEmpty(carouselEntityList)) {
            return;
        }
        List<String> bannerImages = new ArrayList<>();
        // Image addresses keep the entity order, so a clicked page position indexes the same
        // entity in carouselEntityList.
        for (CarouselEntitiy entity : carouselEntityList) {
            bannerImages.add(entity.Img);
        }
        Activity activty = getActivity();
        // Each page holder gets the root view's current width to size its image.
        mConvenientBanner.setPages(() -> new ImageHolderView<>(activty, rootView.getWidth()), bannerImages)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> {
                    CarouselEntitiy carouselEntity = carouselEntityList.get(position);
                    // Type "1" opens the reader on FileInfo, type "2" opens LinkUrl in the web
                    // screen; any other type ignores the click.
                    switch (carouselEntity.Type) {
                        case "1": // 打开阅读器
                            X5SuperReaderActivity.gotoX5SuperReaderActivity(getActivity(), carouselEntity.FileInfo);
                            break;
                        case "2": // 打开网页
                            Intent intent = new Intent(getActivity(), WebScholarGroupActivity.class);
                            intent.putExtra("web_url", carouselEntity.LinkUrl);
                            intent.putExtra("web_type", 1);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }).setCanLoop(true);
    }

    @Override
    public void updateCommentBodyVisible(int visibility, CommentConfig commentConfig) {
        mCommentConfig = commentConfig;
        keyboardInfoContainer.setVisibility(visibility);
        // Opening the bar needs a non-null config, because its comment type picks the hint text.
        if (View.VISIBLE == visibility) {
            mEtKeyboardInfo.requestFocus();// 获取焦点
            KeyboardUtil.showSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
            // The floating menu is closed and hidden while typing, and shown again when the bar
            // closes.
            showFloatingBtn(false);
            if (mCommentConfig.commentType == CommentConfig.Type.PUBLIC) {
                mEtKeyboardInfo.setHint(R.string.text_comments);
            } else if (mCommentConfig.commentType == CommentConfig.Type.REPLY) {
                mEtKeyboardInfo.setHint(String.format(getString(R.string.text_reply), mReplyObject));
            }
            mHomeTabView.setVisibility(View.GONE);
        } else if (View.GONE == visibility) {
            KeyboardUtil.hideSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
            mHomeTabView.setVisibility(View.VISIBLE);
            showFloatingBtn(true);
        }
    }

    @Override
    public void updateCommentListViewAfterDeleting(int position, int commentatorPosition, String commentatorId) {
        List<MomentCommentatorEntity> tempCommentList = mMomentAdapter.getDatas().get(position).getCommentTable();
        // Removes the first comment with a matching id, then stops the loop at once so the
        // iterator is not advanced after the list changes.
        for (MomentCommentatorEntity commentatorEntity : tempCommentList) {
            if (commentatorId.equals(commentatorEntity.getId())) {
                tempCommentList.remove(commentatorEntity);
                break;
            }
        }
        mMomentAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2Comment(int commentConfig, MomentCommentatorEntity commentEntity) {
        if (commentEntity != null) {
            // The new comment goes to the top of that moment's list; the input text is cleared
            // even when no comment came back.
            mMomentAdapter.getDatas().get(commentConfig).getCommentTable().add(0, commentEntity);
            mMomentAdapter.notifyDataSetChanged();
        }
        mEtKeyboardInfo.setText("");
    }

    @Override
    public void showDialogProgress(boolean isShow, String msg) {
        if (isShow) {
            LoadingUtil.showProgressDialog(getActivity(), msg);
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void changeRefreshViewEnable(boolean enable, Boolean isNoMore) {
        mMomentXrv.setPullRefreshEnabled(enable);
        mMomentXrv.setLoadingMoreEnabled(enable);
        // With isNoMore true, the end mark is cleared and load-more is turned on; false marks the
        // end and turns load-more off; null leaves both as set by enable.
        if (isNoMore != null) {
            mMomentXrv.setNoMore(!isNoMore);
            mMomentXrv.setLoadingMoreEnabled(isNoMore);
        }
    }

    @Override
    public void stopRefresh(String refreshFlag) {
        // Turns refresh and load-more back on before ending the running animation.
        changeRefreshViewEnable(true, null);
        // Flag "1" ends a pull-to-refresh; any other value ends a load-more.
        if (refreshFlag.equals("1")) {
            mMomentXrv.refreshComplete();
        } else {
            mMomentXrv.loadMoreComplete();
        }
    }

    @Override
    public void adapterNotifyDataSetChanged(List<DynamicEntity> dynamicEntityList) {
        if (mMomentAdapter != null) {
            mMomentAdapter.setDatas(dynamicEntityList);
        }
    }

    @Override
    public void initViews(List<DynamicEntity> dynamicEntityList) {
        if (mMomentAdapter == null) {
            mMomentAdapter = new MomentAdapter(getActivity(), dynamicEntityList);
        } else {
            mMomentAdapter.setDatas(dynamicEntityList);
        }
        // Registers this fragment for the adapter's comment callbacks, which arrive in
        // setCommentButton and setCommentDeleteDialog.
        mMomentAdapter.setMomentAdapterListener(this);
    }


    @Override
    public void showTopicGroupList(TopicGroupListEntity topicGroupListEntity) {
        LinearLayout llTopicGroupTopContaniner = mHeadView.findViewById(R.id.ll_topic_group_top_container);
        int recommendTopicCount = topicGroupListEntity.getRecommendTopicList().size();
        // Fills at most as many header slots as there are child views and recommended topics, so
        // extra topics are skipped and extra slots keep their old content.
        for (int i = 0; i < llTopicGroupTopContaniner.getChildCount() && i < recommendTopicCount; i++) {
            TopicGroupEntity topicGroupEntity = topicGroupListEntity.getRecommendTopicList().get(i);
            View view = llTopicGroupTopContaniner.getChildAt(i);
            TextView tvTopicGroupName = view.findViewById(R.id.tv_topic_group_name);
            SimpleDraweeView sdvTopicGroup = view.findViewById(R.id.sdv_topic_group_bg);
            ViewGroup.LayoutParams sdvParams = sdvTopicGroup.getLayoutParams();
            // Three images share the root width less 100 px at a 1.8 width-to-height ratio; a 1080
            // px root gives 326 by 181.
            sdvParams.width = (rootView.getWidth() - 100) / 3;
            sdvParams.height = (int) (sdvParams.width / 1.8);
            // The row height is image height plus name height, so the name text must already be
            // laid out to be counted.
            llTopicGroupTopContaniner.getLayoutParams().height = sdvParams.height + tvTopicGroupName.getHeight();
            sdvTopicGroup.setImageURI(topicGroupEntity.getTopicIcon());
            tvTopicGroupName.setText(topicGroupEntity.getTopicTitle());
            view.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // Passes whether the user has joined as a boolean, true only when getIsJoin()
                // returns "1", along with the whole entity.
                intent.putExtra("TOPIC_JOINED", "1".equals(topicGroupEntity.getIsJoin()));
                intent.putExtra("TOPIC_GROUP_ENTITY", topicGroupEntity);
                startActivity(intent);
            });
        }
    }


    @Override
    public void showFloatingBtn(boolean isShow) {
        if (isShow) {
            mFabMenuScholarGroup.setVisibility(View.VISIBLE);
        } else {
            // Closes the menu without animation before hiding it, so it is not left open while
            // invisible.
            mFabMenuScholarGroup.close(false);
            mFabMenuScholarGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(int id) {

    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setCommentDeleteDialog(int position, int commentatorPosition, String commentatorId) {
        Objects.requireNonNull(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivity());
        AlertDialog dialog = builder.create();
        builder.setMessage(R.string.confirm_delete_comment);
        // Confirming hands the moment index, commenter index and comment id to the presenter for
        // deletion.
        builder.setPositiveButton(R.string.action_sure, (dialogInterface, i) -> presenter.deleteComment(position, commentatorPosition, commentatorId));
        builder.setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> dialog.dismiss());
        builder.show();
    }

    /**
     * 发表、回复评论的操作
     *
     * @param v                  点击的视图对象
     * @param dynamicEntity      被操作的动态
     * @param otherCommenterId   评论中包含的人员Id
     * @param otherCommenterName 评论中包含的人员名称
     * @param adapterPosition    对应的评论适配器的索引项位置
     */
    @Override
    public void setCommentButton(View v, DynamicEntity dynamicEntity, String otherCommenterId, String otherCommenterName, int adapterPosition) {

        // Nothing happens when the presenter is null.
        if (presenter != null) {
            CommentConfig config = new CommentConfig();
            config.topicId = dynamicEntity.getTopicId();
            config.adapterPosition = adapterPosition;
            // An empty or null other-commenter id means a top-level comment on the moment;
            // otherwise it is a reply to that person.
            config.commentType = TextUtils.isEmpty(otherCommenterId) ? CommentConfig.Type.PUBLIC : CommentConfig.Type.REPLY;
            config.userId = LoginUser.getInstance().userID;
            config.otherCommenterId = otherCommenterId;
            config.otherCommenterName = otherCommenterName;
            mReplyObject = otherCommenterName;
            presenter.showCommentBody(config);

            int itemPosition = config.adapterPosition;
            // The adapter position is shifted by two to skip the header rows the list view puts
            // before the moments, mHeadView among them.
            View selectCommentItem = layoutManager.findViewByPosition(itemPosition + 2);
            // If the item is off screen, mItemY keeps its previous value.
            if (selectCommentItem != null) {
                int[] location = new int[2];
                // A reply aligns under the tapped comment view; a public comment aligns under the
                // whole moment item.
                if (config.commentType == CommentConfig.Type.REPLY) {
                    v.getLocationOnScreen(location);
                    mItemY = location[1] + v.getHeight();
                } else if (config.commentType == CommentConfig.Type.PUBLIC) {
                    selectCommentItem.getLocationOnScreen(location);
                    mItemY = location[1] + selectCommentItem.getHeight();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful publish, the list is reloaded from page 1.
        if (Activity.RESULT_OK == resultCode && REQUEST_DYNAMIC == requestCode) {
            currentPage = 1;
            // Only the moment list reloads; the topic row and banner keep their current data.
            presenter.getMomentList("1", currentPage, 0);
        }
    }

    @Override
    public void onMenuToggle(boolean opened) {

    }

}
