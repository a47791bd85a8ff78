/*
 * Shows the users who liked a moment in a paged list with pull-to-refresh and load-more. initData
 * reads the moment id from the MOMEND_ID Intent extra and requests page 1. A refresh resets
 * curPage to 1, and a load-more increments it before each request. Every request asks for
 * PAGE_ROWS rows, and on both success and failure it ends the refresh and load-more indicators.
 */
package net.drarorel.tCloud.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.MomentLikeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MomentLikeAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;

public class LikeListActivity extends BaseActivity {

    /**
     * Page size per request, sent as a string just like the page number.
     */
    private static final String PAGE_ROWS = "15";

    private String mMomentId;
    /**
     * 1-based number of the last page requested. A load-more advances it before the response
     * arrives.
     */
    private int curPage = 1;
    private List<MomentLikeEntity> mMomentLikeList = new ArrayList<>();
    private MomentLikeAdapter mMomentLikeAdapter = null;

    @BindView(R.id.xrv_like_list)
    XRecyclerView mXrvLikeList;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_like_list;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.moment_like_list);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void setViews() {
        super.setViews();

        //初始化页面
        mXrvLikeList.setLayoutManager(new LinearLayoutManager(this));
        mXrvLikeList.addItemDecoration(new CommonItemDecoration(this, 3));
        mMomentLikeAdapter = new MomentLikeAdapter(mMomentLikeList);
        mXrvLikeList.setAdapter(mMomentLikeAdapter);
        mXrvLikeList.setPullRefreshEnabled(true);
        mXrvLikeList.setLoadingMoreEnabled(true);
        mXrvLikeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getMomentLikeList(curPage);
            }

            @Override
            public void onLoadMore() {
                curPage++;
                getMomentLikeList(curPage);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //获取点赞用户列表
        mMomentId = getIntent().getStringExtra("MOMEND_ID");
        getMomentLikeList(curPage);
    }

    /**
     * 获取点赞列表
     *
     * @param curPage
     */
    private void getMomentLikeList(int curPage) {
        HttpManager.getInstance().tCloutApiService
                .getMomentLikeList(mMomentId, curPage + "", PAGE_ROWS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(momentLikeListResponse -> {
                    // A page-1 result clears the shared list first. The response body is then
                    // copied into a new list, which is passed to the adapter.
                    if (curPage == 1) {
                        mMomentLikeList.clear();
                    }
                    List<MomentLikeEntity> userList = new ArrayList<>();
                    userList.addAll(momentLikeListResponse.Body);
                    mMomentLikeAdapter.setDatas(userList);
                    mXrvLikeList.refreshComplete();
                    mXrvLikeList.loadMoreComplete();
                }, throwable -> {
                    // A failed load-more gives back the page it claimed.
                    if (curPage > 1 && this.curPage == curPage) {
                        this.curPage = curPage - 1;
                    }
                    // Both indicators are stopped whichever kind of request failed, since this one
                    // method serves both refresh and load-more.
                    mXrvLikeList.refreshComplete();
                    mXrvLikeList.loadMoreComplete();
                });
    }


}
