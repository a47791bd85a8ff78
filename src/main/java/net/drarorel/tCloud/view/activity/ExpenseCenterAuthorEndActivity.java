/*
 * Shows a paged list of expense entries for the current magazine user, loaded from the expenses
 * service. The request uses the magazine id, user id and URL path from LoginUser, a fixed "all"
 * filter and a page size of 10, all set in initData. The single loader, getExpensesList, serves
 * three modes chosen by the isRefresh and isLoadMore flags: the first load (both false) fills the
 * list or shows the empty-data view, pull-to-refresh replaces the rows, and load-more appends the
 * next page. The loading listener set in setViews moves the page index and sets the flags before
 * each request, and the response handler reads them to decide how to apply the result.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ExpenseCenterAuthorEndAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class ExpenseCenterAuthorEndActivity extends BaseActivity {

    @BindView(R.id.list_view)
    XRecyclerView mListView;
    @BindView(R.id.tv_data_null)
    TextView mTvDataNull;

    private ExpenseCenterAuthorEndAdapter mAdapter;
    private String uid;
    private String magazineId;
    private String filterType;
    /**
     * 1-based page number, sent as a string; it is reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int index;
    /**
     * Page size sent with every request, fixed at 10 rows.
     */
    private String countPage;
    private String path;
    /**
     * Mode flags for the request in flight: both are false for the first load from initData, and
     * the listener sets exactly one of them before each later request.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    public static final String INFO_BEAN = "info_bean";

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpenseCenterAuthorEndActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from the first page, since refresh() runs the onRefresh callback of the loading
        // listener.
        mListView.refresh();
    }

    @Override
    protected void initData() {
        super.initData();
        magazineId = LoginUser.getInstance().currentMagazineID;
        uid = LoginUser.getInstance().magazineUserId;
        filterType = "all";
        index = 1;
        countPage = "10";
        path = LoginUser.getInstance().getMagazineUrlPath();
        // The request runs on an io thread and its result is posted to the main thread, so the
        // handler runs only after initData returns and mAdapter below has been assigned.
        getExpensesList(magazineId, uid, filterType, String.valueOf(index), countPage);
        // The adapter starts with an empty list; rows arrive later through setDatas or addDatas in
        // the response handler.
        List<ExpensesCenterEntity.InfoBean> mInfoBeanList = new ArrayList<>();
        mAdapter = new ExpenseCenterAuthorEndAdapter(mInfoBeanList, this);
        mAdapter.setDatas(mInfoBeanList);

    }

    /**
     * 获取费用中心列表
     *
     * @param magazineId 期刊Id
     * @param uid        期刊用户Id
     * @param filterType 分类
     * @param index      默认1
     * @param countPage  每页多少条
     */
    private void getExpensesList(String magazineId, String uid, String filterType, String index, String countPage) {
        // Every path through the success and failure handlers below closes this dialog.
        LoadingUtil.showProgressDialog(this, "loading");
        HttpManager.getInstance().getExpensesService().getExpensesList(path, magazineId, uid, filterType, index, countPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // A response is usable only with code "200" and non-null Body and Info;
                    // anything else, in any mode, hides the list and shows the empty-data view.
                    if (response.Head.RspCode.equals("200") && response.Body != null && response.Body.Info != null) {
                        mAdapter.setIsMagazineOpenSxpay(response.Body.IsMagazineOpenSxpay);
                        List<ExpensesCenterEntity.InfoBean> info = response.Body.Info;
                        // Refresh replaces all rows with page 1; the views switch back to the list
                        // only when rows arrived, so an empty refresh leaves the visibility as it
                        // was.
                        if (isRefresh) {
                            mAdapter.setDatas(info);
                            if (info.size() > 0) {
                                mTvDataNull.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                            mListView.refreshComplete();
                            LoadingUtil.closeProgressDialog();
                            return;
                        }
                        // Load-more appends the page; an empty page only ends the loading
                        // indicator.
                        if (isLoadMore) {
                            if (info.size() > 0) {
                                // The adapter receives a new list holding the page's rows rather
                                // than the response's own list.
                                List<ExpensesCenterEntity.InfoBean> infoList = new ArrayList<>(info);
                                mAdapter.addDatas(infoList);
                                mListView.loadMoreComplete();
                                LoadingUtil.closeProgressDialog();
                                return;
                            }
                            mListView.loadMoreComplete();
                            LoadingUtil.closeProgressDialog();
                            return;
                        }
                        // Only the first load reaches here: an empty result swaps the list for the
                        // empty-data view, otherwise the rows fill the adapter.
                        if (info.size() == 0) {
                            mTvDataNull.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else {
                            mAdapter.setDatas(info);
                        }

                    } else {
                        mTvDataNull.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                    LoadingUtil.closeProgressDialog();
                }, (fail) -> {
                    LoadingUtil.closeProgressDialog();
                    // On a request error, refreshComplete ends whichever indicator the current
                    // mode started, then the empty-data view replaces the list.
                    refreshComplete();
                    mTvDataNull.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                });
    }

    @Override
    protected void setViews() {
        super.setViews();
        mListView.setLoadingMoreEnabled(true);

        mListView.addItemDecoration(new CommonItemDecoration(this, 3));
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and marks the mode before the request, so the
                // handler replaces the rows instead of appending them.
                index = 1;
                isRefresh = true;
                isLoadMore = false;
                getExpensesList(magazineId, uid, filterType, String.valueOf(index), countPage);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadMore = true;
                // Example: starting from index 1, two load-mores request pages "2" and then "3".
                index += 1;
                getExpensesList(magazineId, uid, filterType, String.valueOf(index), countPage);
            }
        });
    }

    /**
     * 刷新完成效果
     */
    private void refreshComplete() {
        // Both flags are false during the first load, so neither indicator is ended then.
        if (isRefresh) {
            mListView.refreshComplete();
        }
        if (isLoadMore) {
            mListView.loadMoreComplete();
        }
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
        titleBar.setTitle(R.string.expense_center);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_expense_center_author_end;
    }
}
