/*
 * Placeholder fragment that inflates the fragment_empty layout and does nothing in its UI and data
 * setup hooks; newInstance gives it an empty argument Bundle.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseFragment;

public class EmptyFragment  extends BaseFragment {

    public static EmptyFragment newInstance() {
        Bundle args= new Bundle();
        EmptyFragment fragment=new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
