/*
 * Shows the signed-in user's message list, fetched page by page (ten per page) from getMsgList
 * with the token saved in shared preferences. Pull-to-refresh reloads page 1 and replaces the
 * rows; load-more asks for the next page and appends. Opening a row leads to EmailContentActivity,
 * which posts a RefreshItemEvent back here; that marks the row read and sets a flag. The flag
 * travels in the RefreshRedDotEvent posted when this screen is left by the title-bar back button
 * or the system back key. The activity registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.EmailEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.empty_bg)
    ImageView emptyBg;
    /**
     * The adapter and dataList share one list object: setData is always given the same list, so
     * rows are changed by editing dataList in place.
     */
    private EmailAdapter adapter;
    private String token;
    private List<EmailEntity.BodyBean.MessageListBean> dataList;
    /**
     * This is the page last requested, starting at 1. isLoadMore tells the response handler
     * whether to append or replace, and is cleared once a load-more finishes.
     */
    private int curPage;
    private boolean isLoadMore;
    /**
     * Set once any message is marked read here. It is sent with RefreshRedDotEvent so the receiver
     * knows whether its unread marker must be refreshed.
     */
    private boolean needHomeRefresh;

    public static void start(Context context) {
        Intent starter = new Intent(context, EmailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_email;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setTitle("邮件消息中心");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshRedDotEvent(needHomeRefresh));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity but returns normally, so the event is still
        // posted afterwards.
        EventBus.getDefault().post(new RefreshRedDotEvent(needHomeRefresh));
    }

    @Override
    protected void initData() {
        LoadingUtil.showProgressDialog(this, "loading");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The list and adapter must exist before the first request, because the response handler
        // writes into dataList and calls adapter.setData.
        initRecyclerView();
        token = SharedPfUtil.getParam(this, "token", "");
        curPage = 1;
        getData(token, curPage);
    }

    private void getData(String token, int curPage) {
        // The network call runs on the IO scheduler and the result is delivered on the main
        // thread, where the views are touched.
        HttpManager.getInstance().tCloutApiService.getMsgList(token, curPage, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.Head.RspCode.equals("200") &&
                            response.Body != null &&
                            response.Body.MessageList != null &&
                            response.Body.MessageList.size() > 0) {
                        List<EmailEntity.BodyBean.MessageListBean> dataListBeans = response.Body.MessageList;
                        // A first load or a refresh replaces all rows with the new page; a
                        // load-more appends the page to what is shown.
                        if (!isLoadMore) {
                            dataList.clear();
                            dataList.addAll(dataListBeans);
                            adapter.setData(dataList);
                        } else {
                            isLoadMore = false;
                            dataList.addAll(dataListBeans);
                            adapter.setData(dataList);
                        }
                    } else {
                        if (!isLoadMore) {
                            showEmptyBg();
                        } else {
                            // An empty page during load-more undoes the page increment. For
                            // example, if page 3 comes back empty, curPage returns to 2, so the
                            // next load-more asks for page 3 again. The field must be named with
                            // this because the parameter curPage hides it.
                            this.curPage--;
                            isLoadMore = false;
                            Tools.showToast(this, "没有更多了");
                        }
                    }
                    // Both the refresh and the load-more indicators are stopped on every path,
                    // success or error, and the loading dialog opened in initData is closed.
                    loadComplete();
                    LoadingUtil.closeProgressDialog();
                }, e -> {
                    if (!isLoadMore) {
                        showEmptyBg();
                    } else {
                        this.curPage--;
                        isLoadMore = false;
                        Tools.showToast(this, "数据获取异常");
                    }
                    loadComplete();
                    LoadingUtil.closeProgressDialog();
                });
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        adapter = new EmailAdapter(dataList, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1; the response then replaces the list unless a
                // load-more is still flagged.
                curPage = 1;
                getData(token, curPage);
            }

            @Override
            public void onLoadMore() {
                // The flag is set before the request so the handler knows to append. The page
                // number is raised before fetching and lowered again if that page turns out empty
                // or fails.
                isLoadMore = true;
                curPage++;
                getData(token, curPage);
            }
        });

    }

    private void loadComplete() {
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
    }

    private void showEmptyBg() {
        // Rows already shown stay visible, so the list can still be pulled to refresh.
        if (dataList != null && !dataList.isEmpty()) {
            return;
        }
        recyclerview.setVisibility(View.GONE);
        emptyBg.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the opened message as read in place. Its msgStatus is set to "1", the value that makes
     * the adapter hide the red dot, and then the whole list is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshItem(RefreshItemEvent event) {
        needHomeRefresh = true;
        int position = event.getPosition();
        if (dataList != null && dataList.size() > 0) {
            dataList.get(position).msgStatus = "1";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no more events are delivered once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
