/*
 * Search screen for journal literature, acting as the view for SearchJournalActivityPresenter. The
 * user starts a search by submitting a keyword in the SearchView, tapping the search button or
 * tapping a suggestion tag. Each path ends in the presenter's searchData or changeSearchData. The
 * presenter answers through the ISearchJournalActivityView callbacks below, which switch between
 * the suggestion tags, the result list and the empty text. Pull-to-refresh and load-more re-read
 * the search box and hand that text to the presenter, and showLoading(false) closes the dialog and
 * stops both list animations.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.DaggerSearchLiteratureActivityComponent;
import net.drarorel.tCloud.dagger.module.SearchLiteratureActivityModule;
import net.drarorel.tCloud.presenter.SearchJournalActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.VisitorLiteratureAdapter;
import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;

public class SearchJournalActivity extends BaseActivity implements ISearchJournalActivityView, XRecyclerView.LoadingListener {

    @Inject
    Context mContext;
    @Inject
    SearchJournalActivityPresenter mPresenter;
    @BindView(R.id.titlebar_ac_search_journal)
    TitleBar mTitlebarAcSearchJournal;
    @BindView(R.id.sv_ac_search_journal)
    SearchView mSvAcSearchJournal;
    @BindView(R.id.xrv_ac_search_journal)
    XRecyclerView mXrvAcSearchJournal;
    @BindView(R.id.tagFl_ac_search_journal_title)
    TagFlowLayout mTagFlAcSearchJournalTitle;
    @BindView(R.id.tv_ac_search_journal_title)
    TextView mTvAcSearchJournalTitle;
    @BindView(R.id.tv_ac_search_journal_empty)
    TextView mTvAcSearchJournalEmpty;

    public static Intent getCallIntent(Context context) {
        return new Intent(context, SearchJournalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so mContext and mPresenter are set before anything super.onCreate
        // triggers, and init2show runs only after the base creation is done.
        initializeInjector();
        super.onCreate(savedInstanceState);
        mPresenter.init2show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter.clear runs after super.onDestroy, so the presenter stays usable throughout
        // the base teardown.
        mPresenter.clear();
    }

    private void initializeInjector() {
        DaggerSearchLiteratureActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .searchLiteratureActivityModule(new SearchLiteratureActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_search_journal;
    }

    @Override
    protected void setViews() {
        mSvAcSearchJournal.setQueryHint(getString(R.string.search_journal_hint));
        // The view is iconified by default, but setIconified(false) opens it at once, and
        // requestFocusFromTouch puts the cursor in the box so typing can start straight away.
        mSvAcSearchJournal.setIconifiedByDefault(true);
        mSvAcSearchJournal.setFocusable(true);
        mSvAcSearchJournal.setIconified(false);
        mSvAcSearchJournal.requestFocusFromTouch();
        // The framework's search_plate id has no public constant, so it is looked up by name;
        // clearing that LinearLayout's background removes the plate drawn behind the text.
        int plateId=mSvAcSearchJournal.getContext().getResources().getIdentifier("android:id/search_plate",null,null);
        LinearLayout searchPlate=(LinearLayout) mSvAcSearchJournal.findViewById(plateId);
        searchPlate.setBackground(null);
        mTitlebarAcSearchJournal.setTitle(R.string.text_search_literature);
        mTitlebarAcSearchJournal.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitlebarAcSearchJournal.setLeftClickListener(v -> finish());
        mSvAcSearchJournal.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // 提交数据前隐藏键盘
                mSvAcSearchJournal.clearFocus();
                mPresenter.searchData(query);
                // Returning false lets the SearchView carry out its own default submit handling
                // after the presenter has been asked to search.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // position is the index of the tapped tag in the list last passed to showView, so the
        // presenter can map it back to its string.
        mTagFlAcSearchJournalTitle.setOnTagClickListener((view, position, parent) -> {
            mPresenter.changeSearchData(position);
            return false;
        });
        NpaLinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mXrvAcSearchJournal.setLayoutManager(linearLayoutManager);
        mXrvAcSearchJournal.setHasFixedSize(true);
        mXrvAcSearchJournal.addItemDecoration(new CommonItemDecoration(mContext, 3));
        mXrvAcSearchJournal.setPullRefreshEnabled(true);
        mXrvAcSearchJournal.setLoadingMoreEnabled(true);
        // Pull-to-refresh and load-more gestures reach onRefresh and onLoadMore below through this
        // listener.
        mXrvAcSearchJournal.setLoadingListener(this);
        mXrvAcSearchJournal.setLoadingMoreProgressStyle(ProgressStyle.BallPulse);
    }

    @Override
    public void showToastByStr(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastByResId(int msgId) {
        showToastByStr(getString(msgId));
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // The dialog only appears when loading starts. Stopping also ends the pull-refresh and
            // load-more animations, so one call finishes any kind of request.
            LoadingUtil.showProgressDialog(this, "正在搜索...");
        } else {
            LoadingUtil.closeProgressDialog();
            mXrvAcSearchJournal.refreshComplete();
            mXrvAcSearchJournal.loadMoreComplete();
        }
    }

    @Override
    public void showView(List<String> tagData) {
        // A new TagAdapter replaces the previous tags on every call. Each tag is inflated from
        // item_tag with attachToRoot false, so it takes its layout params from the flow layout,
        // which then places it itself.
        mTagFlAcSearchJournalTitle.setAdapter(new TagAdapter<String>(tagData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, mTagFlAcSearchJournalTitle, false);
                tv.setText(o);
                return tv;
            }
        });
    }

    @Override
    public void changeSearchView(String data) {
        // onActionViewExpanded opens the box so the tag text is visible; passing false fills it
        // without submitting.
        mSvAcSearchJournal.onActionViewExpanded();
        mSvAcSearchJournal.setQuery(data, false);
    }

    @Override
    public void showSearchData(VisitorLiteratureAdapter adapter) {
        // The adapter is attached only once and later calls are ignored, so the presenter must
        // keep feeding the same adapter. The null check covers calls that arrive after unbinding
        // has cleared the view fields.
        if (mXrvAcSearchJournal != null && mXrvAcSearchJournal.getAdapter() == null) {
            mXrvAcSearchJournal.setAdapter(adapter);
        }
    }

    @Override
    public void showEmpty() {
        // Only the empty text stays visible; the list, tags and title are all hidden.
        mXrvAcSearchJournal.setVisibility(View.GONE);
        mTagFlAcSearchJournalTitle.setVisibility(View.GONE);
        mTvAcSearchJournalTitle.setVisibility(View.GONE);
        mTvAcSearchJournalEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultView() {
        // Results take the place of the suggestion tags. The list shows, and the title shows with
        // the search-result text; the tags and the empty text are hidden.
        mXrvAcSearchJournal.setVisibility(View.VISIBLE);
        mTagFlAcSearchJournalTitle.setVisibility(View.GONE);
        mTvAcSearchJournalTitle.setVisibility(View.VISIBLE);
        mTvAcSearchJournalTitle.setText(R.string.text_search_result);
        mTvAcSearchJournalEmpty.setVisibility(View.GONE);
    }

    @Override
    public void changeResult(int mState) {
        // mState becomes the result code that the calling screen receives when this one finishes.
        setResult(mState);
    }

    @Override
    public void restoreKey(String mSearchData) {
        // Fills the box without submitting, so no new search starts.
        mSvAcSearchJournal.setQuery(mSearchData, false);
    }

    @Override
    public void setLoadMore(boolean enable) {
        mXrvAcSearchJournal.setLoadingMoreEnabled(enable);
    }

    @Override
    public void resetViewState() {
        // Re-enabling load-more undoes any earlier setLoadMore(false).
        setLoadMore(true);
    }

    @OnClick(R.id.tv_ac_search_literature)
    public void onViewClicked() {
        // 点击这里等同于在输入框中提交当前搜索内容
        mSvAcSearchJournal.setQuery(mSvAcSearchJournal.getQuery(), true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRefresh() {
        // The text is read at the moment of the gesture, so a keyword that was edited but not yet
        // submitted is what gets refreshed, not the last one searched.
        String searchData = mSvAcSearchJournal.getQuery().toString();
        mPresenter.refresh(searchData);
    }

    @Override
    public void onLoadMore() {
        String searchData = mSvAcSearchJournal.getQuery().toString();

        // Only the keyword is passed, with no page number.
        mPresenter.lodeMore(searchData);
    }

}
