/*
 * Shows a pull-to-refresh, load-more list of conference entries for one category, with the data
 * requests delegated to a ScienceMeetingPresenter. onCreateView inflates the layout, binds views,
 * then setViews builds a single RequestEntity (an empty body map plus a Page) that every request
 * reuses; its "ids" list is derived from the category. Refresh and retry reset the page to 1,
 * load-more raises it, and the first load is posted to run after view creation. When no network is
 * found, the error layout is shown and no request is made. The public methods let outside code
 * replace or extend the list, end the loading indicators, show or hide a progress dialog, and hide
 * the error layout.
 */
package net.drarorel.tCloud.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.drarorel.network.api.response.entities.ConferenceBaseInfo;
import net.drarorel.network.api.response.entities.Page;
import net.drarorel.network.api.response.entities.RequestEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ScienceMeetingPresenter;
import net.drarorel.tCloud.view.adapter.ScienceMeetingAdapter;
import net.drarorel.tCloud.view.viewinterface.OnItemListener;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.utils.NetworkUtil;

public class ScienceMeetingFragment extends Fragment {

    protected View mRootView;
    /**
     * Set directly by newInstance, and restored from the arguments bundle in setViews when the
     * fragment was recreated and this field is empty.
     */
    private String categoryId;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    View mErrorLayout;
    ScienceMeetingPresenter scienceMeetingPresenter;
    ScienceMeetingAdapter adapter;
    OnItemListener onItemListener;
    /**
     * Shared by refresh, load-more, retry and the first load, so any page change made by one is
     * seen by the others.
     */
    private RequestEntity requestEntity;
    private Page page;
    /**
     * The list the adapter shows; updateReference replaces it and loadMore appends to it.
     */
    List<ConferenceBaseInfo> conferenceBaseInfoList;


    /**
     * Stores the id both in the field and under "categoryId" in the arguments, because only the
     * arguments survive the system recreating the fragment.
     */
    public static ScienceMeetingFragment newInstance(String  categoryId) {
        Bundle bundle = new Bundle();
        ScienceMeetingFragment fragment = new ScienceMeetingFragment();
        bundle.putString("categoryId", categoryId);
        fragment.categoryId = categoryId;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        Objects.requireNonNull(mRootView, "RootView is Null");
        // Must run before setViews, which uses mRecyclerView and mErrorLayout filled in by this
        // binding.
        ButterKnife.bind(this, mRootView);
        setViews();
        initData();
        return mRootView;
    }

    private void setViews() {
        setErrorLayout();
        conferenceBaseInfoList = new ArrayList<>();
        requestEntity = new RequestEntity();
        requestEntity.setBody(new HashMap());
        page = new Page();
        requestEntity.setPage(page);

        // a recreated fragment only has its arguments
        if (categoryId == null && getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
        List<String> ids = new ArrayList<>();
        // For category "A" the list ends as A, B, C, I, A; any other category, say "X", gives just
        // X.
        if (categoryId.equals("A")) {
            ids.add("A");
            ids.add("B");
            ids.add("C");
            ids.add("I");
        }
        ids.add(categoryId);
        requestEntity.getBody().put("ids", ids);

        scienceMeetingPresenter = new ScienceMeetingPresenter(this);
        // The adapter starts with the empty list created above; content arrives later through
        // updateReference.
        adapter = new ScienceMeetingAdapter(getContext(), conferenceBaseInfoList, onItemListener);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setRefreshProgressStyle(-1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.common_divider)));
        mRecyclerView.setAdapter(adapter);
        // Replaces the loading-more style set before setAdapter, so 0 is the style in effect.
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the network check, so even an offline refresh leaves
                // the page at 1.
                requestEntity.getPage().setPageNo(1);
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    scienceMeetingPresenter.onRefreshData(requestEntity);
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadMore() {
                // The page number is raised only when the network is available, just before the
                // request is sent.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    requestEntity.getPage().setPageNo(requestEntity.getPage().getPageNo() + 1);
                    scienceMeetingPresenter.loadMoreData(requestEntity);
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Posting defers the first load until after onCreateView has returned and the view is
        // attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    scienceMeetingPresenter.onFirstLoadData(requestEntity);
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setErrorLayout() {
        // Retry reuses the current requestEntity, reset to page 1, and does not check the
        // network first.
        mErrorLayout.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestEntity.getPage().setPageNo(1);
                scienceMeetingPresenter.onRefreshData(requestEntity);
            }
        });
    }

    /**
     * Hides the error layout only if it is currently shown; otherwise does nothing.
     */
    public void recoveryNormalNetwork() {
        if (mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }
    //恢复普通状态
    public void onListRefreshComplete(){
        // Ends the pull-to-refresh indicator started by the user's pull.
        mRecyclerView.refreshComplete();
    }

    /**
     * 更新refernce
     */
    public void updateReference(List<ConferenceBaseInfo> conferenceBaseInfoList) {
        // Keeps the caller's list as the field, so a later loadMore appends into that same list
        // object.
        this.conferenceBaseInfoList = conferenceBaseInfoList;
        adapter.refresh(conferenceBaseInfoList);
        adapter.notifyDataSetChanged();
    }
    /**
     * 加载更多
     */
    public void loadMore(List<ConferenceBaseInfo> conferenceBaseInfoList) {
        // Ends the load-more indicator first, then appends, e.g. 10 shown plus 10 loaded gives 20
        // rows.
        mRecyclerView.loadMoreComplete();
        this.conferenceBaseInfoList.addAll(conferenceBaseInfoList);
        adapter.refresh(this.conferenceBaseInfoList);
        adapter.notifyDataSetChanged();
    }

    public void showProgress(String content) {
        LoadingUtil.showProgressDialog(getContext(), content);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * Called at the end of onCreateView, after setViews.
     */
    public void initData() {

    }
    int setLayoutResouceId() {
        return R.layout.fragment_science_meeting;
    }
}
