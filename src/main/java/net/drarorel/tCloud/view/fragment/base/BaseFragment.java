/*
 * Abstract fragment base that does all view setup inside onCreateView, in a fixed order. It
 * inflates the subclass's layout, binds ButterKnife fields and hands any title bar to the
 * subclass. It then runs the setViews and initData hooks. The ButterKnife binding is released in
 * onDestroy.
 */
package net.drarorel.tCloud.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle4.components.support.RxFragment;

import java.util.Objects;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * describe: baseFragment
 * 子类里实现setLayoutResouceId、initTitleBar，可覆写setViews、initData
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Built from BaseFragment.class, so every subclass logs under this same tag, not its own class
     * name.
     */
    protected static final String TAG = BaseFragment.class.getSimpleName();
    protected View mRootView;
    protected TitleBar mTitleBar;

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int setLayoutResouceId();

    protected void setViews() {
    }

    protected void initData() {
    }

    /**
     * Only layouts holding the base_titlebar id reach initTitleBar; otherwise mTitleBar stays null
     * and getTitleBar returns null.
     */
    protected void findTitleBar(View contentView) {
        mTitleBar = contentView.findViewById(R.id.base_titlebar);
        if (mTitleBar != null) {
            initTitleBar(mTitleBar);
        }
    }

    protected abstract void initTitleBar(TitleBar titleBar);

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container only supplies layout parameters; with false the framework, not this call,
        // attaches the returned view.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        Objects.requireNonNull(mRootView, "RootView is Null");
        // Binding comes before setViews and initData so both hooks see the annotated view fields
        // already filled.
        unbinder = ButterKnife.bind(this, mRootView);
        findTitleBar(mRootView);
        setViews();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreateView never ran, so there is nothing to unbind then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
