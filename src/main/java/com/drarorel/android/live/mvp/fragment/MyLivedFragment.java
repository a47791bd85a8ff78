/*
 * Shows the user's own past live sessions as a paged, pull-to-refresh list with a delete action on
 * each row, driving a MyLivedPresenter and receiving its results through public callbacks. initUI
 * builds the presenter, adapter and listeners, then initData shows a progress state and asks for
 * the first page. A refresh resets curpage to 1, and the reply comes to onGetLiveList, which
 * replaces the rows; reaching the footer moves curpage forward, and the reply comes to
 * onGetMoreLiveList, which appends. A delete stores the row and its index in roomInfo and position
 * before the request, so delSuccess can remove that row once the presenter confirms.
 */
package com.drarorel.android.live.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.adapter.MyLivedAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.MyLivedPresenter;
import com.drarorel.android.live.utils.DensityUtil;
import com.drarorel.android.live.utils.ProgressUtils;
import com.drarorel.android.live.view.EasyDividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.LogUtils;
import com.king.base.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLivedFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    private MyLivedAdapter easyLiveAdapter;
    /**
     * isMore gates paging from the footer; curpage is the page number sent to the presenter along
     * with pageSize.
     */
    private boolean isMore=true;
    private int curpage=1;
    private int pageSize = 10;
    private MyLivedPresenter myLivedPresenter;
    private ImageView ivLeft;
    private TextView tvTitle,tvTips;
    private Dialog dialog;
    private List<RoomInfo> listData;
    /**
     * roomInfo and position hold the row last passed to OnclikListener.delete, and delSuccess
     * reads position back after the presenter reports success.
     */
    public RoomInfo roomInfo;
    public int position;
    /**
     * Creates the fragment with an empty argument Bundle attached.
     */
    public static MyLivedFragment newInstance(String param1, String param2, boolean single) {
        Bundle args = new Bundle();
        MyLivedFragment fragment = new MyLivedFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_lived;
    }
    public MyLivedFragment() {
        // Required empty public constructor
    }

    @Override
    public void initUI() {
            myLivedPresenter=new MyLivedPresenter(this);
           // Created before the adapter below, which is given this listener so that delete taps
           // reach the fragment.
           onclikListener=new OnclikListener();
        listData=new ArrayList<>();
            tvTips=(TextView)findView(R.id.tvTips);
            tvTitle=(TextView)findView(R.id.tvTitle);
            ivLeft=(ImageView)findView(R.id.ivLeft);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tvTitle.setText(R.string.my_live);
            recyclerView=(EasyRecyclerView)findView(R.id.recyclerView);
            SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        recyclerView
                .addItemDecoration(new EasyDividerItemDecoration(getActivity(), 1, R.drawable.bg_recycler_view_divider));
        recyclerView.setRefreshingColorResources(R.color.progress_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

            easyLiveAdapter=new MyLivedAdapter(context,listData,false,onclikListener);
        // With change notification off, clear and addAll do not refresh the view, so each callback
        // below calls a notify method itself.
        easyLiveAdapter.setNotifyOnChange(false);


        easyLiveAdapter.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page one, and the presenter's reply through
                // onGetLiveList replaces the rows.
                curpage=1;
                myLivedPresenter.getMyLiveList(curpage,pageSize);
            }
        });

        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        easyLiveAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the footer scrolls into view; the page is increased before the
                // request, so after page 1 the next call asks for page 2 with pageSize 10.
                if (isMore) {
                    if (loadMore != null) loadMore.setVisibility(View.VISIBLE);
                    curpage++;
                    isMore = true;
                    myLivedPresenter.onLoadMoreLive(curpage, pageSize);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
        recyclerView.setAdapter(easyLiveAdapter);
    }
    OnclikListener onclikListener;
    /**
     * delete records the tapped row and its index first, then asks the presenter to delete it by
     * liveId.
     */
    public class OnclikListener{
        public void delete(RoomInfo data,int pos){
             roomInfo=data;
             position=pos;
            deleteLive(data.liveId);
        }
    }
    @Override
    public void initData() {
        recyclerView.showProgress();
        myLivedPresenter.getMyLiveList(curpage,pageSize);
    }

    View loadMore;
    public void onGetMoreLiveList(List<RoomInfo> list){
        easyLiveAdapter.addAll(list);
        easyLiveAdapter.notifyDataSetChanged();

    }
    /**
     * Clearing before adding makes a refresh of page one replace the rows instead of appending
     * them.
     */
    public void onGetLiveList(List<RoomInfo> list){
        easyLiveAdapter.clear();
        easyLiveAdapter.addAll(list);
        easyLiveAdapter.notifyDataSetChanged();
    }
    /**
     * Stops the swipe-refresh spinner.
     */
    public void refreshView(){
        recyclerView.setRefreshing(false);
    }
    @Override
    public void onLoadMore() {

    }
    public void onCompleted(){
        recyclerView.setRefreshing(false);
    }

    public void deleteLive(String liveId) {
        myLivedPresenter.deleteLive(liveId);
    }

    /**
     * Reads the adapter's rows, clears the adapter, removes the entry at position and adds the
     * rest back. Then it notifies a removal plus a change over the tail; for example, deleting
     * index 2 of 5 rows leaves 4, and this rebinds indices 2 to 3 (a count of 4 minus 2).
     */
    public void delSuccess() {
        listData=easyLiveAdapter.getAllData();
        easyLiveAdapter.clear();
        listData.remove(position);
        easyLiveAdapter.addAll(listData);
        easyLiveAdapter.notifyItemRemoved(position);
        easyLiveAdapter.notifyItemRangeChanged(position,easyLiveAdapter.getAllData().size()-position);
    }

    /**
     * The dialog is kept in a field so that closeProgress can dismiss it.
     */
    public void showProgress() {
        dialog=  ProgressUtils.createLoadingDialog(context,"加载中...");
    }

    public void closeProgress() {
        ProgressUtils.closeDialog(dialog);
    }
    /**
     * 请求/网络错误
     * @param throwable
     */
    public void onError(Throwable throwable) {
        LogUtils.w(throwable);
        // Chooses the message for the error view: a page-load failure when the network is active,
        // otherwise a network-unavailable notice.
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.page_load_failed);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        recyclerView.showError();
    }
}
