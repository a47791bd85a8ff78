/*
 * Shows one page at a time of the manuscripts in a single status classification, with
 * pull-to-refresh, load-more and a choice of sort order. setVariables reads the classification
 * from the intent and the user's credentials from LoginUser. Every reload goes through
 * getManuscripts, which sends one request on an IO thread and merges the reply into
 * mManuscriptList on the main thread; the adapter shares that list. Refresh, load-more, the sort
 * popup and the sticky EventBus event all change the shared curPage and sortOrder before they call
 * it. Red-dot notices from the classification are matched to items by paper id and cleared one at
 * a time through onRedDotItemClick.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ManuscriptEntity;
import net.drarorel.network.api.response.entities.ManuscriptStatusClassify;
import net.drarorel.network.api.response.entities.RedDotNotice;
import net.drarorel.network.api.response.entities.list.ManuscriptListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ManuscriptAdapter;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManuscriptActivity extends BaseActivity {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;

    /**
     * This stub is made visible only when page 1 comes back with no items.
     */
    @BindView(R.id.vs_no_manuscript)
    ViewStub emptyManuscriptVs;
    /**
     * Hidden whenever a successful reply carries no items, and shown again once a reply brings
     * items.
     */
    @BindView(R.id.btn_sort)
    ImageView mSortImageView;

    /**
     * These request parameters are filled in once by setVariables and then passed to every
     * getManuscripts call, so setVariables must run before the first request.
     */
    private String path;
    private String statusId;
    private String userId;
    private String magazineId;
    private String roleId;
    private String token;

    private String statusName = "";

    /**
     * These stay strings because they go straight into the sortByTime request parameter.
     */
    private static final String SORT_BY_TIME = "false";
    private static final String SORT_BY_LATEST = "true";

    /**
     * The page number starts at 1. When it is 1, the next successful reply replaces the list; any
     * higher page is appended. Load-more raises it, and onError lowers it again.
     */
    private int curPage = 1;
    /**
     * The page size is sent as the text "15", next to curPage; for example, the third load-more
     * sends "15" and "4".
     */
    private static final int pageRows = 15;
    private String sortOrder = SORT_BY_LATEST;
    /**
     * The adapter holds this same list object, so it is only changed in place (clear and addAll)
     * and never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<ManuscriptEntity> mManuscriptList = new ArrayList<>();
    private ManuscriptAdapter mManuscriptAdapter;

    /**
     * Holds the notices that have not been clicked yet; after setVariables this is never null.
     */
    private List<RedDotNotice.NoticeMode> mNoticeModeList;

    /**
     * setVariables has to come first because getManuscripts reads the fields it sets. The adapter
     * is created right after the request starts; the reply, which uses the adapter, is posted back
     * to the main thread.
     */
    @Override
    protected void initData() {
        super.initData();

        setVariables();

        getManuscripts(path, statusId, userId, magazineId, roleId, token, sortOrder);

        mManuscriptAdapter = new ManuscriptAdapter(mManuscriptList, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because the subscription is sticky, a String event posted earlier is delivered as soon as
     * register runs. Any String event reloads page 1 with the current sort order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String string) {
        // A sticky event can arrive during onCreate, before initData has created the adapter, so
        // null is checked.
        if (mManuscriptAdapter != null) {
            mManuscriptAdapter.notifyDataSetChanged();
        }
        curPage = 1;
        getManuscripts(path, statusId, userId, magazineId, roleId, token, sortOrder);
    }

    /**
     * 红点点击
     *
     * @param paperId 稿件号
     */
    public void onRedDotItemClick(String paperId) {
        // The first notice with this paper id is found and removed, so later page loads no longer
        // set redDotFlag for that paper.
        RedDotNotice.NoticeMode noticeMode = null;
        for (RedDotNotice.NoticeMode mode : mNoticeModeList) {
            if (paperId.equals(mode.paperId)) {
                noticeMode = mode;
                break;
            }
        }
        mNoticeModeList.remove(noticeMode);

        // Only the first list item with a matching id is cleared, and the adapter is refreshed
        // once.
        for (ManuscriptEntity entity : mManuscriptList) {
            if (paperId.equals(entity.manuscriptID)) {
                entity.redDotFlag = false;
                mManuscriptAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the sticky event itself stays in EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The "params" extra must be present, because its fields are read with no null check. A
     * missing notice list becomes an empty one, so the loops over mNoticeModeList need no null
     * checks.
     */
    private void setVariables() {
        Intent intent = getIntent();
        ManuscriptStatusClassify manuscriptStatusClassify = intent.getParcelableExtra("params");
        statusId = manuscriptStatusClassify.statusID;
        statusName = manuscriptStatusClassify.statusName;
        magazineId = manuscriptStatusClassify.magazineID;

        LoginUser loginUser = LoginUser.getInstance();

        path = loginUser.getMagazineUrl();
        userId = loginUser.magazineUserId;
        token = loginUser.token;
        roleId = loginUser.currentRoleID;

        mNoticeModeList = manuscriptStatusClassify.noticeModelList;
        if (mNoticeModeList == null) {
            mNoticeModeList = new ArrayList<>();
        }
    }

    /**
     * 获取稿件
     *
     * @param path        服务器地址
     * @param statusId    稿件状态ID
     * @param userId      用户ID
     * @param magazineId  期刊ID
     * @param roleId      角色ID
     * @param token       通行证
     * @param sortByTime  排序方式
     *                    true 最新提交
     *                    false 时间排序
     */
    private void getManuscripts(String path, String statusId, String userId, String magazineId, String roleId, String token, String sortByTime) {
        // The progress dialog opened here is closed in both onError and onComplete, so each
        // request closes its own dialog.
        LoadingUtil.showProgressDialog(this);

        // The sort column is always "contributeCompleteTime"; only the direction flag changes.
        // Page size and page number are sent as strings.
        Observable<GenericResponse<ManuscriptListEntity>> manuscriptsList = HttpManager.getInstance().cEditApiService.getManuscriptsList(
                path,
                statusId,
                userId,
                magazineId,
                roleId,
                token,
                sortByTime,
                "contributeCompleteTime",
                String.valueOf(pageRows),
                String.valueOf(curPage)
        );

        // The network call runs on the IO scheduler, and the reply is handled on the main thread
        // because the handler touches views and the list shared with the adapter.
        manuscriptsList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<ManuscriptListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<ManuscriptListEntity> l) {
                        super.onNext(l);
                        // Only a SUCCESS code changes the list. Any other code leaves the list as
                        // it is, and onComplete still stops the spinners.
                        if (ResponseCode.SUCCESS.value.equals(l.Head.RspCode)) {
                            ManuscriptListEntity content = l.Body;
                            // A non-empty token in the reply replaces the one in LoginUser and is
                            // saved under the key "token".
                            if (content != null && !TextUtils.isEmpty(content.token)) {
                                LoginUser.getInstance().token = content.token;
                                SharedPfUtil.setParam(ManuscriptActivity.this, "token", content.token);
                            }
                            if (content != null && content.ManuscriptsList != null && content.ManuscriptsList.size() > 0) {
                                mSortImageView.setVisibility(View.VISIBLE);
                                xRecyclerView.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list and later pages add to it. For example,
                                // 15 items on page 1 plus 15 from load-more page 2 give 30 items.
                                if (curPage == 1) {
                                    // 下拉刷新
                                    mManuscriptList.clear();
                                }
                                // Each incoming item is checked against every pending notice. A
                                // match marks the red dot and copies the notice id and current
                                // status id; if several notices share a paper id, the last one's
                                // id is kept.
                                for (ManuscriptEntity entity : content.ManuscriptsList) {
                                    for (RedDotNotice.NoticeMode mode : mNoticeModeList) {
                                        if (mode.paperId.equals(entity.manuscriptID)) {
                                            entity.redDotFlag = true;
                                            entity.noticeId = mode.id;
                                            entity.manuscriptStatusId = statusId;
                                        }
                                    }
                                }
                                mManuscriptList.addAll(content.ManuscriptsList);
                            } else {
                                // An empty page 1 swaps the list for the empty view. An empty
                                // later page just means there is nothing more, so the list is
                                // kept; the sort button is hidden in both cases.
                                if (curPage == 1) {
                                    // inflates the stub the first time, later only shows it again
                                    emptyManuscriptVs.setVisibility(View.VISIBLE);
                                    xRecyclerView.setVisibility(View.GONE);
                                }
                                mSortImageView.setVisibility(View.GONE);
                            }
                            mManuscriptAdapter.notifyDataSetChanged();
                        } else if (ResponseCode.ERROR_SERVER.value.equals(l.Head.RspCode) && !TextUtils.isEmpty(l.Head.RspDesc)) {
                            Toast.makeText(ManuscriptActivity.this, R.string.timeout_notice, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Lowering the page undoes the increment from onLoadMore, so the next
                        // load-more asks for the same page again; page 1 is never lowered.
                        if (curPage > 1) {
                            curPage--;
                        }
                        // The same request serves both refresh and load-more, so both indicators
                        // are stopped on either outcome.
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManuscriptActivity.this.finish();
            }
        });
        // The search screen gets the name of this class as "from" and the current statusId.
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.titlebar_search) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(ManuscriptActivity.this, SearchManuscriptActivity.class);
                intent.putExtra("from", ManuscriptActivity.class.getSimpleName());
                intent.putExtra("statusId", statusId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setViews() {
        super.setViews();

        mTitleBar.setTitle(statusName);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(mManuscriptAdapter);
        // Adds a 3-pixel gap below each item.
        xRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(
                        0,
                        0,
                        0,
                        3
                );
            }
        });
        xRecyclerView.setRefreshProgressStyle(19);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        // Refresh goes back to page 1. Load-more raises the page before the request, and onError
        // takes it back if the request fails.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getManuscripts(path, statusId, userId, magazineId, roleId, token, sortOrder);
            }

            @Override
            public void onLoadMore() {
                curPage++;
                getManuscripts(path, statusId, userId, magazineId, roleId, token, sortOrder);
            }
        });

        mSortImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and content view are built on every click of the sort button.
                final PopupWindow magazineSortPopupWindow = new PopupWindow(ManuscriptActivity.this);

                View contentView = View.inflate(ManuscriptActivity.this, R.layout.layout_magazine_sort_popwindow, null);
                // One listener serves the wrapper and both options. Every click closes the popup,
                // but a click on the wrapper falls to default and returns without reloading.
                class PopupWindowndClickListener implements View.OnClickListener {
                    @Override
                    public void onClick(View v) {
                        magazineSortPopupWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.tv_sort_time:
                                curPage = 1;
                                sortOrder = SORT_BY_TIME;
                                break;
                            case R.id.tv_sort_latest:
                                curPage = 1;
                                sortOrder = SORT_BY_LATEST;
                                break;
                            default:
                                return;
                        }
                        // The old items are cleared at once so the previous order isn't shown
                        // while loading; with curPage at 1, the reply refills the list.
                        mManuscriptList.clear();
                        mManuscriptAdapter.notifyDataSetChanged();
                        getManuscripts(path, statusId, userId, magazineId, roleId, token, sortOrder);
                    }
                }

                PopupWindowndClickListener listener = new PopupWindowndClickListener();
                contentView.findViewById(R.id.ll_sort_wrapper).setOnClickListener(listener);
                contentView.findViewById(R.id.tv_sort_time).setOnClickListener(listener);
                contentView.findViewById(R.id.tv_sort_latest).setOnClickListener(listener);

                magazineSortPopupWindow.setContentView(contentView);

                magazineSortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                magazineSortPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                magazineSortPopupWindow.setFocusable(true);
                magazineSortPopupWindow.setAnimationStyle(R.style.AnimBottom);
                magazineSortPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
                magazineSortPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                // The full-screen popup is shown at the bottom centre of rl_controllLayer, using
                // the AnimBottom animation set above.
                magazineSortPopupWindow.showAtLocation((View) findViewById(R.id.rl_controllLayer), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_manuscript;
    }
}
