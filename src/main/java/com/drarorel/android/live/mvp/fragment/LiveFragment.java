/*
 * Wraps a LiveListFragment for one category. A title bar with a back arrow sits above a child
 * container, and initData fills that container with a non-search list for the slug. The title bar
 * is hidden when the fragment is used as a home tab.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseFragment;

/**
 * 某一类别（slug）的直播列表页；作为首页标签页时不显示标题栏
 */
public class LiveFragment extends BaseFragment {

    private String title;
    private String slug;
    private boolean isTabLive;

    public static LiveFragment newInstance(String title, String slug, boolean isTabLive) {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        args.putString("title", title);
        args.putString("slug", slug);
        args.putBoolean("isTabLive", isTabLive);
        // Values are set directly and also saved in args, so onCreate restores the same values
        // after the fragment is recreated.
        fragment.title = title;
        fragment.slug = slug;
        fragment.isTabLive = isTabLive;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            slug = args.getString("slug");
            isTabLive = args.getBoolean("isTabLive");
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initUI() {
        TextView tvTitle = findView(R.id.tvTitle);
        tvTitle.setText(title);
        ImageView ivLeft = findView(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((View) tvTitle.getParent()).setVisibility(isTabLive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        replaceChildFragment(R.id.fragmentContent, LiveListFragment.newInstance(slug, false));
    }
}
