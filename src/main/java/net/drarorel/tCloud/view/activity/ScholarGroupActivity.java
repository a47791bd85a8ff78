/*
 * Shows the scholar feed screen: a list of posts under a header that holds an image banner and up
 * to three topic-group cards, plus a floating menu for posting and a bottom comment bar with the
 * soft keyboard. On start it asks the presenter for topic groups and the first page of posts. The
 * presenter calls back through the view methods to fill the adapter, the header cards, the
 * progress dialog and the refresh state. Opening the comment bar stores a CommentConfig and
 * measures the chosen item. When the keyboard height changes, a layout listener scrolls that item
 * so it sits just above the input bar.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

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
import net.drarorel.tCloud.dagger.component.DaggerScholarGroupActivityComponent;
import net.drarorel.tCloud.dagger.module.ScholarGroupActivityModule;
import net.drarorel.tCloud.presenter.ScholarGroupActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MomentAdapter;
import net.drarorel.tCloud.view.adapter.viewholder.ImageHolderView;
import net.drarorel.tCloud.view.viewinterface.ScholarGroupView;
import net.drarorel.tCloud.view.widget.CommentListView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class ScholarGroupActivity extends BaseActivity implements ScholarGroupView.View, MomentAdapter.OnCommentTouchListener, FloatingActionMenu.OnMenuToggleListener {
  /**
   * Request code for the publish screen; a RESULT_OK reply with it reloads page one in
   * onActivityResult.
   */
  private static final int REQUEST_DYNAMIC = 101;
  public static final int REQ_PUBLISH_A_MOMENT = 587;
  /**
   * Count of header views added before the posts (the banner header); list positions are shifted
   * by this.
   */
  private static final int HEADVIEW_SIZE = 1;

  @BindView(R.id.xrv_scholar)
  XRecyclerView mMomentXrv;

  @BindView(R.id.fab_btn_scholar_group_dynamics)
  FloatingActionButton mFabBtnScholarGroupDynamics;//动态
  @BindView(R.id.fab_btn_scholar_group_topic)
  FloatingActionButton mFabBtnScholarGroupTopic;//话题
  @BindView(R.id.fab_menu_scholar_group)
  FloatingActionMenu mFabMenuScholarGroup;
  @BindView(R.id.empty_view_ac_scholar_group)
  View mEmptyViewAcScholarGroup;

  @Inject
  Context mContext;
  @Inject
  ScholarGroupActivityPresenter presenter;

  private EditText mEtKeyboardInfo;
  private Button mBtnKeyboardInfoSend;
  private LinearLayout keyboardInfoContainer;
  private View mHeadView;
  /**
   * Banner pages as drawable resource IDs, filled in setViews.
   */
  private List<Integer> loopImgList = new ArrayList<>();
  private ConvenientBanner mConvenientBanner;
  private MomentAdapter mMomentAdapter;
  /**
   * Initial, empty list handed to the adapter; later data arrives through setDatas.
   */
  private List<DynamicEntity> mDynamicEntityList = new ArrayList<>();
  /**
   * Target of the open comment bar; the send button passes it to the presenter, and the scroll
   * offset reads it.
   */
  private CommentConfig commentConfig;
  private View rootView;//根布局
  /**
   * Last keyboard height seen by the layout listener; used to skip repeated layouts with no
   * change.
   */
  private int currentKeyboardH;//3、当前键盘高度
  private int screenHeight;//4、屏幕高度。
  private int editTextBodyHeight;//5、 需要动态修改的高度
  private int selectCircleItemH;//7、选择一个 item 的高度
  private int selectCommentItemOffset;//8、一个 item 中的评论选择后，我们需要缩小的距离
  private LinearLayoutManager layoutManager;
  private int rootWidth;
  /**
   * Set only while the comment bar is open, so the layout listener does keyboard work only then.
   */
  private boolean isKeyBoardVisible = false;
  /**
   * Page number sent to the presenter; refresh and a successful publish reset it to 1, and
   * load-more adds one first.
   */
  private int currentPage = 1;
  /**
   * Latest topic-group result, kept so that banner page 0 can open the first joined group.
   */
  private TopicGroupListEntity entity;


  @Override
  public void updateCommentBodyVisible(int visibility, CommentConfig config) {
    this.commentConfig = config;
    keyboardInfoContainer.setVisibility(visibility);
    //9、测量 item 高度、选择后,需要缩小的距离
    measureItemHighAndCommentItemOffset(config);

    if (View.VISIBLE == visibility) {
      isKeyBoardVisible = true;
      //请求焦点，弹出键盘
      mEtKeyboardInfo.requestFocus();
      KeyboardUtil.showSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
      showFloatingBtn(false);
    } else if (View.GONE == visibility) {
      isKeyBoardVisible = false;
      //隐藏键盘
      KeyboardUtil.hideSoftInput(mEtKeyboardInfo.getContext(), mEtKeyboardInfo);
      showFloatingBtn(true);
    }
  }

  @Override
  public void update2Comment(int circlePosition, MomentCommentatorEntity circleCommentEntity) {
    // A new comment goes to index 0 of that post's comment table, so it is listed first. The input
    // is cleared even when the entity is null.
    if (circleCommentEntity != null) {
      DynamicEntity mDynamicEntity = mMomentAdapter.getDatas().get(circlePosition);
      mDynamicEntity.getCommentTable().add(0, circleCommentEntity);
      mMomentAdapter.notifyDataSetChanged();
    }
    //清空评论文本
    mEtKeyboardInfo.setText("");
  }

  @Override
  public void updateCommentListViewAfterDeleting(int circlePosition, int commentPosition, String id) {

  }

  @Override
  public void setCommentDeleteDialog(int circlePosition, int commentPosition, String id) {

  }


  @Override
  public void setCommentButton(View view, DynamicEntity dynamicEntity, String strId, String id, int adapterPosition) {
    // Each tap builds a public comment target from the post's topic ID and adapter position and
    // hands it to the presenter.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (presenter != null) {
          CommentConfig config = new CommentConfig();
          config.topicId = dynamicEntity.getTopicId();
          config.adapterPosition = adapterPosition;
          config.commentType = CommentConfig.Type.PUBLIC;
          presenter.showCommentBody(config);
        }

      }
    });
  }

  @Override
  public void carouseStartLoop(List<CarouselEntitiy> imageUrls) {

  }

  @Override
  protected int setLayoutResouceId() {
    return R.layout.activity_scholar_group;
  }

  @Override
  protected void initTitleBar(TitleBar titleBar) {
    titleBar.setTitle("学者圈");
    titleBar.setTitleColor(Color.WHITE);
    titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    titleBar.setLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    //我的人脉圈
    titleBar.addAction(new TitleBar.ImageAction(R.mipmap.contacts_icon) {
      @Override
      public void performAction(View view) {
        startActivity(new Intent(ScholarGroupActivity.this, ScholarContactActivity.class));
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    checkIfFirstOpen();
  }

  private void checkIfFirstOpen() {
    // The flag defaults to true and turns false only when the dialog's own button is tapped.
    // Closing the dialog another way, such as the back key, leaves it true, so the dialog shows
    // again on the next visit.
    Boolean isFirst = SharedPfUtil.getParam(this, "scholar_first", true);
    if (isFirst) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      final View view = View.inflate(this, R.layout.layout_first_open_scholar, null);
      builder.setView(view);
      final AlertDialog dialog = builder.create();
      view.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          SharedPfUtil.setParam(v.getContext(), "scholar_first", false);
        }
      });
      dialog.show();
    }
  }

  @Override
  protected void setViews() {
    super.setViews();
    mFabMenuScholarGroup.setOnMenuToggleListener(this);
    // The empty view acts as a scrim while the menu is open: any touch closes the menu, hides the
    // scrim and consumes the event so nothing beneath reacts.
    mEmptyViewAcScholarGroup.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (mFabMenuScholarGroup.isOpened()) {
          mFabMenuScholarGroup.close(true);
        }
        mEmptyViewAcScholarGroup.setVisibility(View.GONE);
        return true;
      }
    });
    rootView = findViewById(R.id.root_view);
    setViewTreeObserver();
    mHeadView = View.inflate(this, R.layout.header_scholar_group, null);
    //查看全部课题组
    mHeadView.findViewById(R.id.tv_show_all_group).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(ScholarGroupActivity.this, TopicGroupListActivity.class));
      }
    });
    mConvenientBanner = mHeadView.findViewById(R.id.convenientBanner);

    //本地图片集合
    loopImgList.add(R.drawable.topic_recommend_bg);
    loopImgList.add(R.drawable.popular_meeting_bg);
    loopImgList.add(R.drawable.user_guide_bg);
    //本地图片例子
    mConvenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
      @Override
      public ImageHolderView createHolder() {
        return new ImageHolderView(ScholarGroupActivity.this, rootWidth);
      }
    }, loopImgList)
        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
        //设置指示器的方向
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        .setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            Intent intent;
            // Page 0 opens the first joined topic group, and only once topic data has loaded and
            // the joined list is non-empty. Page 1 opens an external web page with web_type 1, and
            // page 2 opens a bundled asset page with web_type 0.
            switch (position) {
              case 0:
                gotoTopicDetailActivity();
                break;
              case 1:
                intent = new Intent(ScholarGroupActivity.this, WebScholarGroupActivity.class);
                intent.putExtra("web_url", "http://mp.weixin.qq.com/s?__biz=MzA4NDY0MzgwMg==&mid=2661573189&idx=1&sn=bc91312bd49bbe7b423a5ca9f1a961b0&chksm=84b4d8f0b3c351e60176bb009025943c2011b17deb4fafac3378ce79715fc8dc89a94ec6a3df&mpshare=1&scene=23&srcid=0412C82x0vWyfB4cW6BPD4Ss#rd");
                intent.putExtra("web_type", 1);
                startActivity(intent);
                break;
              case 2:
                intent = new Intent(ScholarGroupActivity.this, WebScholarGroupActivity.class);
                intent.putExtra("web_url", "file:///android_asset/UserGuide/index.html");
                intent.putExtra("web_type", 0);
                startActivity(intent);
                break;
            }
          }
        });

    layoutManager = new NpaLinearLayoutManager(this);
    mMomentXrv.setLayoutManager(layoutManager);
    mMomentXrv.setLoadingMoreProgressStyle(7);
    // The banner header goes in before the adapter, so it sits above the posts, after the list's
    // own refresh header.
    mMomentXrv.addHeaderView(mHeadView);
    mMomentAdapter = new MomentAdapter(this, mDynamicEntityList);
    mMomentXrv.setAdapter(mMomentAdapter);
    mMomentXrv.addItemDecoration(new CommonItemDecoration(this,3));
    setXRvRefresh();


    keyboardInfoContainer = findViewById(R.id.ll_keyboard_input_container);
    mEtKeyboardInfo = keyboardInfoContainer.findViewById(R.id.et_keyboard_input);
    mBtnKeyboardInfoSend = keyboardInfoContainer.findViewById(R.id.btn_keyboard_input_send);
    // Empty or whitespace-only text shows a toast and keeps the bar open. addComment must run
    // before the bar is closed, because closing sets commentConfig to null.
    mBtnKeyboardInfoSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String msg = mEtKeyboardInfo.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
          Toast.makeText(ScholarGroupActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
        } else {
          presenter.addComment(msg, commentConfig);
          updateCommentBodyVisible(View.GONE, null);
        }
      }
    });
    // While the comment bar is open, a touch on the list only closes it and is consumed, so the
    // same touch does not scroll or click an item.
    mMomentXrv.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (keyboardInfoContainer.getVisibility() == View.VISIBLE) {
          updateCommentBodyVisible(View.GONE, null);
          return true;
        }
        return false;
      }
    });
    initFloatMenu();
  }

  /**
   * 初始化浮动菜单
   */
  private void initFloatMenu() {
    mFabMenuScholarGroup.setClosedOnTouchOutside(true);
  }

  //悬浮菜单按钮的点击事件
  @OnClick({R.id.fab_btn_scholar_group_dynamics, R.id.fab_btn_scholar_group_topic})
  public void onViewClicked(View v) {
    // Both buttons send the same event ID. Only the publish screen is started for a result, so
    // only a publish triggers a reload here.
    switch (v.getId()) {
      case R.id.fab_btn_scholar_group_dynamics:
        sendEventData("f0ab12f8-63fd-4b52-9400-299699b7e314");
        gotoActivityForResult(PublishDynamicActivity.getCallIntent(ScholarGroupActivity.this));
        break;
      case R.id.fab_btn_scholar_group_topic:
        sendEventData("f0ab12f8-63fd-4b52-9400-299699b7e314");
        gotoActivity(CreateTopicActivity.getCallIntent(ScholarGroupActivity.this));
        break;
    }
  }

  private void gotoTopicDetailActivity() {
    if (entity != null) {
      List<TopicGroupEntity> joinedTopicList = entity.getJoinedTopicList();
      if (!JudgeEmptyUtil.isNullOrEmpty(joinedTopicList)) {
        TopicGroupEntity topicGroupEntity = joinedTopicList.get(0);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("TOPIC_GROUP_ENTITY", topicGroupEntity);
        intent.putExtra("TOPIC_JOINED", true);
        startActivity(intent);
      }
    }
  }

  /**
   * Plain start with no result expected.
   */
  private void gotoActivity(Intent intent) {
    startActivity(intent);
  }

  private void gotoActivityForResult(Intent intent) {
    startActivityForResult(intent, REQUEST_DYNAMIC);
  }

  @Override
  public void onMenuToggle(boolean opened) {//开启关闭标志
    // Mirrors the menu state onto the scrim view so an outside touch can close the menu.
    if (opened) {
      mEmptyViewAcScholarGroup.setVisibility(View.VISIBLE);
    } else {
      mEmptyViewAcScholarGroup.setVisibility(View.GONE);
    }
  }

  private void setXRvRefresh() {
    mMomentXrv.setLoadingMoreProgressStyle(0);
    // Both actions show the progress dialog, then post their request one second later on the
    // current thread's looper. Refresh resets to page 1 and reloads posts and topic groups with
    // mode 1. Load-more moves to the next page and asks with mode 2.
    mMomentXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        presenter.showDialogProgress(true, R.string.text_loading_data);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            currentPage = 1;
            presenter.refreshMomentList("1", currentPage, 1);
            presenter.refreshTopicGroupList(currentPage, 1);
          }
        }, 1000);
      }

      @Override
      public void onLoadMore() {
        presenter.showDialogProgress(true, R.string.text_loading_data);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            currentPage += 1;
            presenter.loadMoreData("1", currentPage, 2);
          }
        }, 1000);
      }
    });
  }

  @Override
  public void changeRefreshViewEnable(boolean isEnable, Boolean isNoMore) {
    mMomentXrv.setPullRefreshEnabled(isEnable);
    mMomentXrv.setLoadingMoreEnabled(isEnable);
    if (isNoMore != null) {
      mMomentXrv.setNoMore(!isNoMore);
      mMomentXrv.setLoadingMoreEnabled(isNoMore);
    }
  }

  @Override
  public void stopRefresh(String refreshType) {
    changeRefreshViewEnable(true, null);
    if (refreshType.equals("1")) {
      mMomentXrv.refreshComplete();
    } else {
      mMomentXrv.loadMoreComplete();
    }
  }

  private void setViewTreeObserver() {

    ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The root width is captured once, on the first layout that reports it; the banner holders
        // receive it.
        if (rootWidth == 0) {
          rootWidth = rootView.getWidth();
        }
        if (!isKeyBoardVisible) {
          return;
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int statusBarH = getStatusBarHeight();//状态栏高度
        // The keyboard height is the full root height minus the visible frame, with the frame's
        // top pinned to the status bar. For example, with a 1920 root, a 60 status bar and a 1120
        // visible bottom, the visible span is 1060 and keyboardH is 860.
        int screenH = rootView.getRootView().getHeight();
        if (r.top != statusBarH) {
          r.top = statusBarH;
        }
        int keyboardH = screenH - (r.bottom - r.top);
        Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

        if (keyboardH == currentKeyboardH) {//有变化时才处理
          return;
        }

        currentKeyboardH = keyboardH;
        screenHeight = screenH;//应用屏幕的高度
        editTextBodyHeight = keyboardInfoContainer.getHeight();

        // With the keyboard down the gap is only system bars, for example 1920 − (1920 − 60) = 60.
        // Any value under 150 is treated as the keyboard closing and shuts the comment bar.
        if (keyboardH < 150) {//说明是隐藏键盘的情况
          updateCommentBodyVisible(View.GONE, null);
          return;
        }
        //偏移listview
        if (layoutManager != null && commentConfig != null) {
          //XRecyclerView 自带的刷新头再加一
          layoutManager.scrollToPositionWithOffset(commentConfig.adapterPosition + HEADVIEW_SIZE + 1, getRecyclerViewOffset(commentConfig));
        }
      }
    });
  }

  /**
   * 6、RecyclerView 需要偏移的距离
   */
  private int getRecyclerViewOffset(CommentConfig commentConfig) {
    // Offset of the item's top from the list's top, chosen so that its bottom meets the input bar
    // above the keyboard, with the list starting below the title bar. For example, 1920 − 400 item
    // − 800 keyboard − 120 bar − 150 title = 450. For a reply the item may sit lower by the chosen
    // comment's distance from the item bottom, for example 450 + 140 = 590.
    if (commentConfig == null) return 0;

    int t = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mTitleBar.getHeight();
    if (commentConfig.commentType == CommentConfig.Type.REPLY) {
      //回复评论的情况
      t = t + selectCommentItemOffset;
    }
    Log.i(TAG, "RecyclerView : " + t);
    return t;
  }

  private int getStatusBarHeight() {
    // Looks up the system status bar dimension by name. It returns 0 when the resource is not
    // found.
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
        "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before the base class's onCreate runs.
    initializeInjector();
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    setPresenter(new ScholarGroupActivityPresenter(this));
    initDataOnThis();
  }


  protected void initializeInjector() {
    DaggerScholarGroupActivityComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .scholarGroupActivityModule(new ScholarGroupActivityModule(this)).build().inject(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  private void sendEventData(String eventId) {
    // Sends the event ID together with the push SDK's registration ID for this install.
    String pushId = JPushInterface.getRegistrationID(TCloudApplication.getContext());
    SendEventUtil.getInstance().sendEventData(eventId, pushId);
  }

  //请求数据
  private void initDataOnThis() {
    // First load: progress dialog, then topic groups and page one of posts, both with mode 0.
    presenter.showDialogProgress(true, R.string.text_loading_data);
    presenter.getTopicGroupList(currentPage, 0);
    presenter.getMomentList("1", currentPage, 0);
  }

  @Override
  public void setPresenter(Object presenter) {

  }

  @Override
  public void adapterNotifyDataSetChanged(List<DynamicEntity> datas) {
    if (mMomentAdapter != null) {
      mMomentAdapter.setDatas(datas);
    }
  }

  @Override
  public void setNewMsgBox(int position, int count) {

  }

  @Override
  public void initViews(List<DynamicEntity> datas) {
    // Reuses the adapter when it exists and always registers this activity as its comment-touch
    // listener.
    if (mMomentAdapter == null) {
      mMomentAdapter = new MomentAdapter(this, datas);
    } else {
      mMomentAdapter.setDatas(datas);
    }
    mMomentAdapter.setMomentAdapterListener(this);
  }

  @Override
  public void showTopicGroupList(TopicGroupListEntity entity) {
    // The entity is kept for banner page 0. The card row is cleared first, so a refresh replaces
    // the cards rather than adding more.
    this.entity = entity;
    if (mHeadView == null) {
      mHeadView = View.inflate(this, R.layout.header_scholar_group, null);
    }
    LinearLayout llTopicGroupTop3 = mHeadView.findViewById(R.id.ll_topic_group_top_container);
    int recommendedTopicGroupSize = entity.getRecommendTopicList().size();
    llTopicGroupTop3.removeAllViews();
    // With at least three recommended groups, only recommended groups are shown, and each card's
    // joined flag comes from its own isJoin value of "1".
    if (recommendedTopicGroupSize >= 3) {
      for (int i = 0; i < Math.min(3, recommendedTopicGroupSize); i++) {
        final TopicGroupEntity recommenedTopicGroup = entity.getRecommendTopicList().get(i);
        View itemTopTopicGroup = View.inflate(this, R.layout.item_topic_group_top3, null);
        String topicIcon = recommenedTopicGroup.getTopicIcon();
        SimpleDraweeView sdvBg = itemTopTopicGroup.findViewById(R.id.sdv_topic_group_bg);
        sdvBg.setImageURI(recommenedTopicGroup.getTopicIcon());
        TextView tvTopicGroupName = itemTopTopicGroup.findViewById(R.id.tv_topic_group_name);
        tvTopicGroupName.setText(recommenedTopicGroup.getTopicTitle());
        itemTopTopicGroup.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(ScholarGroupActivity.this, TopicDetailActivity.class);
            intent.putExtra("TOPIC_JOINED","1".equals(recommenedTopicGroup.getIsJoin()));
            intent.putExtra("TOPIC_GROUP_ENTITY", recommenedTopicGroup);
            startActivity(intent);
          }
        });
        llTopicGroupTop3.addView(itemTopTopicGroup);
      }
    } else {
      // Otherwise recommended groups come first, then joined ones, capped at three. An index past
      // the recommended part counts as joined. For example, 1 recommended and 4 joined give cards
      // 0, 1 and 2, where card 0 is not joined and cards 1 and 2 are.
      List<TopicGroupEntity> totalList = new ArrayList<>();
      totalList.addAll(entity.getRecommendTopicList());
      totalList.addAll(entity.getJoinedTopicList());
      int size = totalList.size();
      for (int i = 0; i < Math.min(3, size); i++) {
        final TopicGroupEntity topicGroupEntity = totalList.get(i);
        View itemTopTopicGroup = View.inflate(this, R.layout.item_topic_group_top3, null);
        SimpleDraweeView sdvBg = itemTopTopicGroup.findViewById(R.id.sdv_topic_group_bg);
        sdvBg.setImageURI(topicGroupEntity.getTopicIcon());
        TextView tvTopicGroupName = itemTopTopicGroup.findViewById(R.id.tv_topic_group_name);
        tvTopicGroupName.setText(topicGroupEntity.getTopicTitle());
        llTopicGroupTop3.addView(itemTopTopicGroup);
        final int position = i;
        itemTopTopicGroup.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(ScholarGroupActivity.this, TopicDetailActivity.class);
            //是否加入
            intent.putExtra("TOPIC_JOINED", position > recommendedTopicGroupSize - 1);
            intent.putExtra("TOPIC_GROUP_ENTITY", topicGroupEntity);
            startActivity(intent);
          }
        });
      }
    }
  }

  @Override
  public void showErrorMsg(int resId) {
    String errorMsg = getString(resId);
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showDialogProgress(boolean isShow, String message) {
    if (isShow) {
      LoadingUtil.showProgressDialog(this, message);
    } else {
      LoadingUtil.closeProgressDialog();
    }
  }

  @Override
  public void showFloatingBtn(boolean isShow) {
    // Hiding closes the menu without animation first, so it does not reappear open.
    if (isShow) {
      mFabMenuScholarGroup.setVisibility(View.VISIBLE);
    } else {
      mFabMenuScholarGroup.close(false);
      mFabMenuScholarGroup.setVisibility(View.GONE);
    }
  }

  /**
   * 9、测量 item 高度、选择后,需要缩小的距离
   */
  private void measureItemHighAndCommentItemOffset(CommentConfig config) {
    // Records the chosen item's height and, for a reply, how far the chosen comment's bottom sits
    // above the item's bottom; getRecyclerViewOffset uses both.
    if (config == null) return;
    //偏移了header
    View selectCircleItem = null;
    // The child index is relative to the first visible row. For example, first visible position 3
    // gives firstPosition 2, and adapterPosition 4 gives child 4 + 1 − 2 = 3. Off-screen items
    // yield null, and the earlier height is kept.
    int firstPosition = layoutManager.findFirstVisibleItemPosition() - HEADVIEW_SIZE;
    //只能返回当前可见区域的子项
    selectCircleItem = layoutManager.getChildAt(config.adapterPosition + HEADVIEW_SIZE - firstPosition);

    if (selectCircleItem != null) {
      selectCircleItemH = selectCircleItem.getHeight();
    }

    if (config.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
      //回复评论的情况
      CommentListView commentLv = selectCircleItem.findViewById(R.id.ll_comment_table);
      if (commentLv != null) {
        View selectCommentItem = commentLv.getChildAt(config.commentPosition);
        if (selectCommentItem != null) {
          //选择的commentItem 距选择的CircleItem底部的距离
          selectCommentItemOffset = 0;
          // Walks up from the comment view, adding each parent's height minus the child's bottom,
          // until it reaches the item view or the top of the tree. For example, a comment ending
          // at 200 in a 300-high list adds 100, and the list ending at 500 in a 540-high item adds
          // 40, for 140 in all.
          View parentView = selectCommentItem;
          do {
            int subItemBottom = parentView.getBottom();
            parentView = (View) parentView.getParent();
            if (parentView != null) {
              selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
            }
          } while (parentView != null && parentView != selectCircleItem);
        }
      }

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_DYNAMIC) {
        currentPage = 1;
        // A successful publish reloads page one of posts only, with mode 0.
        presenter.getMomentList("1", currentPage, 0);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the presenter release what it holds once the screen is gone.
    presenter.recycle();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mConvenientBanner != null) {
      // The banner stops while the screen is hidden and restarts in onResume.
      mConvenientBanner.stopTurning();
    }
    if (mFabMenuScholarGroup.isOpened()) {
      mFabMenuScholarGroup.close(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mConvenientBanner != null) {
      // The banner turns every 3000 ms while the screen is in front.
      mConvenientBanner.startTurning(3000);
    }
  }
}
