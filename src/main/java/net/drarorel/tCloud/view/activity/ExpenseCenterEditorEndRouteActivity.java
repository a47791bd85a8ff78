/*
 * Shows a paged list of fee records for one fee property and status, loaded from the editor cost
 * service into a list that the adapter displays. initData reads the intent action and the "param"
 * bundle, then loads page 1. Pull-to-refresh, a confirmed delete and a matching activity result
 * all reload page 1, while stopping a scroll at the last row asks for the next page. All these
 * paths share currentPage and dataList, and getDatas clears the list whenever it receives page 1.
 * Leaving the screen posts a refresh FeeEvent.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter;
import net.drarorel.tCloud.view.event.FeeEvent;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

import org.greenrobot.eventbus.EventBus;

public class ExpenseCenterEditorEndRouteActivity extends BaseActivity {

    /**
     * onActivityResult reloads the list only when this request code comes back together with
     * result code 714.
     */
    public static final int ACTIVITY_REQUEST_CODE = 345;
    /**
     * Sent as the page-size value on every page request.
     */
    private static final String PAGE_SIZE = "20";

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows gathered across all loaded pages; this list is handed to the adapter after every load.
     */
    private List<FeeBean> dataList;
    /**
     * One-based number of the last page requested; it is raised before a load-more request and put
     * back if that request fails.
     */
    private int currentPage;
    private String mAction;
    private ExpenseCenterEditorEndAdapter mAdapter;
    /**
     * Written on every scroll event and read when scrolling stops, to decide whether the end of
     * the list has been reached.
     */
    private int lastVisibleItemPosition;
    /**
     * Filter values from the launch bundle, reused unchanged by every reload and load-more
     * request.
     */
    private String mFeeProperty;
    private String mStatus;

    public ExpenseCenterEditorEndRouteActivity() {
        dataList = new ArrayList<>();
        currentPage = 1;
    }

    @Override
    protected void setViews() {
        super.setViews();

        mTitleBar.setTitle(mAction);

        mRecyclerList.setLayoutManager(new LinearLayoutManager(ExpenseCenterEditorEndRouteActivity.this));
        mRecyclerList.addItemDecoration(new CommonItemDecoration(ExpenseCenterEditorEndRouteActivity.this, 3));

        // A refresh restarts from page 1 and empties the rows first, so the next response does not
        // land on top of stale rows.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            dataList.clear();
            getDatas(currentPage, mFeeProperty, mStatus);
        });

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerList.getLayoutManager();
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // No load-more starts while a refresh is running, so a page-1 reload and a later
                // page never compete for currentPage.
                if (mSwipeRefreshLayout.isRefreshing()) return;

                int itemCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                // The next page is loaded only when scrolling has settled, some rows are on screen
                // and the last visible row is the last item. For example, with 20 items and row 19
                // visible, currentPage goes from 1 to 2 and page 2 is requested.
                if (itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalCount - 1) {
                    getDatas(++currentPage, mFeeProperty, mStatus);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        mAction = getIntent().getAction();

        // The long-press callback reads the bean the adapter currently reports and offers to
        // delete it by its mgid and cost id.
        mAdapter = new ExpenseCenterEditorEndAdapter(mAction, view -> {
            onItemLongPressed(mAdapter.getFeeBean().getMgid(), mAdapter.getFeeBean().getCostID(), ExpenseCenterEditorEndRouteActivity.this);
            return false;
        });
        mAdapter.setDatas(dataList);
        mRecyclerList.setAdapter(mAdapter);

        // The launching intent must carry a "param" bundle, because its feeProperty and status
        // values drive every request this screen makes.
        Bundle bundle = getIntent().getBundleExtra("param");
        mFeeProperty = bundle.getString("feeProperty");
        mStatus = bundle.getString("status");

        getDatas(currentPage, mFeeProperty, mStatus);
    }

    /**
     * Maps an urgency code to a background drawable: "1" gives the orange rounded rectangle, "2"
     * the red one, and any other value, including null, gives 0.
     */
    public static int setBackgroundResource(String urgentType) {
        if ("1".equals(urgentType)) {
            return R.drawable.bg_rect_round_orange;
        }
        if ("2".equals(urgentType)) {
            return R.drawable.bg_rect_round_red;
        }
        return 0;
    }

    /**
     * Sets the urgency label only for codes "1" and "2"; for any other value the view keeps its
     * current text.
     */
    public static void setText(TextView view, String urgentType) {
        if ("1".equals(urgentType)) {
            view.setText(R.string.text_urgent_1);
        } else if ("2".equals(urgentType)) {
            view.setText(R.string.text_urgent_2);
        }
    }

    /**
     * Asks for confirmation, then shows a progress dialog and calls the delete service with the
     * given ids. On a success code it reloads page 1, and it shows the server's description as a
     * toast whatever the code.
     */
    public void onItemLongPressed(String mid, String costId, Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.sure_to_delete)
                .setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoadingUtil.showProgressDialog(ctx, "");
                        HttpManager.getInstance()
                                .sFJApiService
                                .deleteCost(LoginUser.getInstance().getMagazineUrl(), mid, costId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver<GenericResponse>() {
                                    @Override
                                    public void onNext(GenericResponse response) {
                                        super.onNext(response);
                                        LoadingUtil.closeProgressDialog();
                                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                                            // The assignment resets currentPage and passes that
                                            // same value, so a later load-more continues from page
                                            // 2.
                                            refreshData(currentPage = 1, mFeeProperty, mStatus);
                                        }
                                        Toast.makeText(ctx, response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.action_cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Requests one page of cost records for the current magazine, role and user. Every call shows
     * the shared progress dialog, and both the success handler and the error handler close it.
     */
    private void getDatas(int page, String feeProperty, String status) {
        LoadingUtil.showProgressDialog(this, "");

        String magazineID = LoginUser.getInstance().currentMagazineID;
        String magazineRoleID = LoginUser.getInstance().currentRoleID;
        String magazineUserID = LoginUser.getInstance().magazineUserId;

        HttpManager.getInstance().sFJApiService
                .getEditorCostInfo(LoginUser.getInstance().getMagazineUrl(), feeProperty, magazineID, magazineRoleID, status, page + "", PAGE_SIZE, magazineUserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // Page 1 replaces the rows. This matters for reloads after a delete or an
                    // activity result, because those paths do not clear the list themselves.
                    if (page == 1) {
                        dataList.clear();
                    }
                    // A null response or body adds no rows, but the adapter is still rebound, so
                    // an empty first page shows an empty list.
                    if (genericResponse != null && genericResponse.Body != null) {
                        formatFeebeanList(genericResponse.Body);
                        dataList.addAll(genericResponse.Body);
                    }
                    // The adapter receives the rows together with the status and fee property that
                    // this request used.
                    mAdapter.setDatas(dataList);
                    mAdapter.setStatus(status);
                    mAdapter.setFeeProperty(feeProperty);
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // A failed later page is requested again on the next load-more.
                    if (page > 1 && page == currentPage) {
                        currentPage = page - 1;
                    }
                    LoadingUtil.closeProgressDialog();
                    Toast.makeText(ExpenseCenterEditorEndRouteActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Rewrites the money field and three date fields of each bean in place, so the rows already
     * hold display strings when they reach the adapter.
     */
    private void formatFeebeanList(List<FeeBean> data) {
        for (FeeBean bean : data) {
            bean.setMoney(FormatUtil.formatMoney(bean.getMoney()));
            bean.setRemitDate(FormatUtil.formatDate(bean.getRemitDate()));
            bean.setNoticeTime(FormatUtil.formatDate(bean.getNoticeTime()));
            bean.setPostInvoiceDate(FormatUtil.formatDate(bean.getPostInvoiceDate()));
        }
    }

    /**
     * Passes the page straight to getDatas and does not change currentPage itself.
     */
    public void refreshData(int currentPage, String feeProperty, String status) {
        getDatas(currentPage, feeProperty, status);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_expense_center_editor_end_route;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both currentPage and the request go back to page 1.
        if (requestCode == ACTIVITY_REQUEST_CODE && resultCode == 714) {
            currentPage = 1;
            refreshData(1, mFeeProperty, mStatus);
        }
    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        bar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // Posts the same refresh FeeEvent as system back does before finishing, so both ways out
        // notify EventBus subscribers.
        bar.setLeftClickListener(v -> {
            EventBus.getDefault().post(new FeeEvent("refresh"));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The post still runs after super.onBackPressed, because finishing the activity does not
        // return from this method early.
        super.onBackPressed();
        EventBus.getDefault().post(new FeeEvent("refresh"));
    }
}
