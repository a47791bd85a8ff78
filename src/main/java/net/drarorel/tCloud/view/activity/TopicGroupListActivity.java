/*
 * Shows the topic groups the user has joined and the recommended ones in one pull-to-refresh list
 * that loads more pages. Each refresh or load-more calls getTopicGroupList, which asks the server
 * for page curpage of size pageRows and gets the result on the main thread. Joined groups are
 * replaced on every response, while recommended groups build up in mRecommendedTopicGroupList
 * across pages until a refresh clears it. Both lists are stored in mTopicGroupMap under
 * TYPE_JOINED and TYPE_RECOMMEND, and TopicGroupAdapter reads them from there. Touching the search
 * box does not search here; it opens SearchTopicActivity.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.TopicGroupAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * 话题列表
 */

public class TopicGroupListActivity extends BaseActivity {

    /**
     * Key for the recommended list in mTopicGroupMap; the adapter gets this map, so the keys must
     * match what it looks up.
     */
    public static final int TYPE_RECOMMEND = 798;
    /**
     * Key for the joined list in mTopicGroupMap.
     */
    public static final int TYPE_JOINED = 59;
    @BindView(R.id.xrv_topic_group)
    XRecyclerView mTopicGroupXrv;

    private TopicGroupAdapter mTopicGroupAdapter;
    /**
     * Holds both lists by type key. put replaces the previous entry for a key, so each response
     * overwrites the joined list.
     */
    private SparseArray<List<TopicGroupEntity>> mTopicGroupMap;
    /**
     * Recommended groups from every page loaded since the last refresh. Only a curpage of 1 clears
     * it.
     */
    private List<TopicGroupEntity> mRecommendedTopicGroupList;
    /**
     * Page number sent to the server, starting at 1. onRefresh sets it back to 1 and onLoadMore
     * adds one before each request.
     */
    private int curpage = 1;
    /**
     * Page size sent to the server. It is also the limit for a full page: a recommended page with
     * fewer rows ends load-more.
     */
    private int pageRows = 20;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mSearchCancelTv;

    /**
     * ButterKnife binds this to the ll_topic_item view; it opens the detail screen without passing
     * any extra.
     */
    @OnClick(R.id.ll_topic_item)
    void topicItemClick() {
        startActivity(new Intent(this, TopicGroupDetailActivity.class));
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds views through the activity's window, so this must run after
        // super.onCreate has set the content.
        ButterKnife.bind(this);
    }

    @Override
    protected void setViews() {
        super.setViews();
        // The cancel button is hidden because this box only opens the search screen.
        mSearchCancelTv.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mEdtSearch.getLayoutParams();
        // Sets 10dp margins on both sides, converted to pixels for this screen's density.
        layoutParams.setMarginStart(DensityUtil.dip2px(this, 10.0F));
        layoutParams.setMarginEnd(DensityUtil.dip2px(this, 10.0F));
        mEdtSearch.setLayoutParams(layoutParams);

        mTopicGroupXrv.addItemDecoration(new CommonItemDecoration(this, 3));
        mTopicGroupXrv.setLayoutManager(new NpaLinearLayoutManager(this));
        mTopicGroupXrv.setLoadingMoreProgressStyle(0);
        // Both callbacks share getTopicGroupList; the only difference is the curpage they leave
        // behind, which onNext also checks to tell a refresh from a load-more.
        mTopicGroupXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curpage = 1;
                getTopicGroupList();
            }

            @Override
            public void onLoadMore() {
                curpage++;
                getTopicGroupList();
            }
        });
        mTopicGroupAdapter = new TopicGroupAdapter(this, mTopicGroupMap);
        mTopicGroupXrv.setAdapter(mTopicGroupAdapter);

        mEdtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the search screen, so a single tap starts it once and not
                // again on ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("rgk", "Search, --onTouched--");
                    Intent intent = new Intent(TopicGroupListActivity.this, SearchTopicActivity.class);
                    // Passes this class's simple name under "from" so the search screen knows
                    // which screen opened it.
                    intent.putExtra("from", TopicGroupListActivity.class.getSimpleName());
                    startActivity(intent);
                }
                // Returning false does not consume the touch, so the EditText still gets its
                // normal touch handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mTopicGroupMap = new SparseArray<>();
        mRecommendedTopicGroupList = new ArrayList<>();
        // First load, run with curpage at its initial 1.
        getTopicGroupList();
    }

    //获取推荐和加入的话题
    private void getTopicGroupList() {
        // Reads the saved "token"; an empty string is sent when none is saved.
        String strToken = SharedPfUtil.getParam(TopicGroupListActivity.this, "token", "");
        LoadingUtil.showProgressDialog(TopicGroupListActivity.this, "");
        // Load-more stays off while a request is in flight. It is turned back on when a full
        // recommended page arrives or when a refresh fails.
        mTopicGroupXrv.setLoadingMoreEnabled(false);
        HttpManager.getInstance().tCloutApiService.getTopicList(strToken, "",
                curpage + "", pageRows + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<TopicGroupListEntity>>() {

                    @Override
                    public void onNext(GenericResponse<TopicGroupListEntity> topicGroupListEntityGenericResponse) {
                        super.onNext(topicGroupListEntityGenericResponse);
                        // Only a head RspCode of "200" updates the lists. For any other code, a
                        // refresh just stops its spinner and turns load-more back on.
                        if ("200".equals(topicGroupListEntityGenericResponse.Head.RspCode)) {
                            TopicGroupListEntity entity = topicGroupListEntityGenericResponse.Body;
                            if (curpage == 1) {
                                // 下拉刷新的情况
                                mRecommendedTopicGroupList.clear();
                                mTopicGroupXrv.refreshComplete();
                            }

                            // 判断Recommend List 的数量是否满了
                            if (!JudgeEmptyUtil.isNullOrEmpty(entity.getRecommendTopicList())) {
                                // Example: 12 recommended rows with pageRows 20 means this is the
                                // last page, so no more loads; exactly 20 rows turns load-more
                                // back on for the next page.
                                if (entity.getRecommendTopicList().size() < pageRows) {
                                    mTopicGroupXrv.setNoMore(true);
                                    mTopicGroupXrv.loadMoreComplete();
                                } else {
                                    mTopicGroupXrv.setNoMore(false);
                                    mTopicGroupXrv.setLoadingMoreEnabled(true);
                                }
                            } else {
                                // A null or empty recommended list also means no more pages.
                                mTopicGroupXrv.setNoMore(true);
                                mTopicGroupXrv.setLoadingMoreEnabled(false);
                            }

                            // The null check is separate because the block above can take the else
                            // branch for null as well as empty.
                            if (entity.getRecommendTopicList() != null) {
                                mRecommendedTopicGroupList.addAll(entity.getRecommendTopicList());
                            }
                            // The joined list is not paged: each response replaces it with that
                            // response's list, which may be null.
                            mTopicGroupMap.put(TYPE_JOINED, entity.getJoinedTopicList());
                            // Puts the same list instance back each time, so the map and the
                            // adapter always see the grown list.
                            mTopicGroupMap.put(TYPE_RECOMMEND, mRecommendedTopicGroupList);
                            mTopicGroupAdapter.notifyDataSetChanged();
                        } else if (curpage == 1) {
                            mTopicGroupXrv.refreshComplete();
                            mTopicGroupXrv.setLoadingMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog shown at the start of the request, on
                        // success.
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // RxJava calls either onComplete or onError, not both, so the dialog has
                        // to be closed here as well.
                        LoadingUtil.closeProgressDialog();
                        // Only a failed refresh stops the spinner and turns load-more back on.
                        if (curpage == 1) {
                            mTopicGroupXrv.refreshComplete();
                            mTopicGroupXrv.setLoadingMoreEnabled(true);
                        }
                        // Shows the exception's message in a short toast.
                        Toast.makeText(TopicGroupListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initTitleBar(TitleBar mTitileBar) {
        mTitileBar.setTitle(R.string.hot_topics);
        mTitileBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // The back arrow closes this screen.
        mTitileBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The text action on the right opens CreateTopicActivity.
        mTitileBar.addAction(new TitleBar.TextAction(getString(R.string.post_topic)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(TopicGroupListActivity.this, CreateTopicActivity.class));
            }
        });
    }
}
