/*
 * Lists lives in an EasyRecyclerView fed by LiveListPresenter. load() shows progress and asks the
 * presenter for one page, by keyword in search mode or by slug otherwise. The result comes back
 * through onGetLiveList, which replaces the list and shows either the list or the empty view.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.LiveInfo;
import com.drarorel.android.live.mvp.adapter.EasyLiveAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.LiveListPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表（搜索结果或某一类别），点一项进入房间或预约
 */
public class LiveListFragment extends BaseFragment {

    private String slug;
    private boolean isSearch;
    private String keyword;
    /**
     * page starts at 1 and pageSize is fixed at 10; both are sent as strings.
     */
    private int page = 1;
    private int pageSize = 10;
    private EasyRecyclerView recyclerView;
    private EasyLiveAdapter adapter;
    private LiveListPresenter presenter;

    public static LiveListFragment newInstance(String slug, boolean isSearch) {
        Bundle args = new Bundle();
        args.putString("slug", slug);
        args.putBoolean("isSearch", isSearch);
        LiveListFragment fragment = new LiveListFragment();
        fragment.slug = slug;
        fragment.isSearch = isSearch;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initUI() {
        // Reading args here restores slug and isSearch after the fragment is recreated, when the
        // fields set in newInstance are gone.
        Bundle args = getArguments();
        if (args != null) {
            slug = args.getString("slug");
            isSearch = args.getBoolean("isSearch");
        }
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter's flag is true for category lists and false for search results.
        adapter = new EasyLiveAdapter(context, new ArrayList<LiveInfo>(), !isSearch);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startRoom(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new LiveListPresenter(this);
    }

    @Override
    public void initData() {
        load();
    }

    /**
     * 按关键字查第 page 页；界面未建好时等 initData 再查
     */
    public void search(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
        // Before initUI the presenter is null, so the keyword and page are only stored. For
        // example, search("abc", 2) at that point leads initData's load to request ("abc", "2",
        // "10").
        if (presenter != null && isAdded()) {
            load();
        }
    }

    private void load() {
        recyclerView.showProgress();
        presenter.onFirst(isSearch ? keyword : slug, String.valueOf(page), String.valueOf(pageSize));
    }

    public void onGetLiveList(List<LiveInfo> list) {
        // Each result replaces the whole list rather than appending to it.
        adapter.clear();
        adapter.addAll(list);
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        } else {
            recyclerView.showRecycler();
        }
    }
}
