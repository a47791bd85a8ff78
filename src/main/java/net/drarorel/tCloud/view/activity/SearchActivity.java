/*
 * Search screen that keeps a keyword history in a DBManager store and shows it in an XRecyclerView
 * before any search. Pressing the keyboard's search action restarts paging at page 1, calls
 * search, and records the keyword. Scrolling to the end calls search with the next page.
 * mDBManager is created by displayHistory during onCreate, and writeInDb and onDestroy depend on
 * it existing.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.ManuscriptEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.KeyboardUtil;
import net.drarorel.tCloud.data.db.DBManager;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.adapter.ContactAdapter;
import net.drarorel.tCloud.view.adapter.HistoryAdapter;
import net.drarorel.tCloud.view.adapter.LiteratureAdapter;
import net.drarorel.tCloud.view.adapter.RecommenedUserAdapter;
import net.drarorel.tCloud.view.adapter.SearchAdapter;

public class SearchActivity extends ActivityController {

	/**
	 * Rows requested per page in each search call.
	 */
	private static final int PAGE_ROWS = 15;
	public @BindView(R.id.edt_search) EditText mSearchEdt;
	public @BindView(R.id.vs_search_noresult) ViewStub mSearchNoresultVs;
	public @BindView(R.id.search_recyclerview) XRecyclerView mSearchRv;

	/**
	 * 1-based page of the current search; reset to 1 for each new keyword and advanced by
	 * load-more.
	 */
	protected int mCurPage = 1;
	protected String mKeyWord;
	private List<Literature> literatureList = new ArrayList<>();
	private DBManager mDBManager;
	/**
	 * Passed to displayHistory in onCreate as the label that selects the history store.
	 */
	protected String mTableName;
	protected TextView mHeadViewHistoryLable;
	private List<String> historyList = new ArrayList<>();
	private List<ManuscriptEntity> mManuscriptList = new ArrayList<>();
	private HistoryAdapter mHistoryAdapter = null;
	private SearchAdapter mManuscriptAdapter = null;
	private LiteratureAdapter mLiteratureAdapter = null;
	private RecommenedUserAdapter mRecommenedUserAdapter = null;
	private ContactAdapter mContactAdapter = null;
	private String statusId,from;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		// Both extras come from the launching intent and are null when the caller did not supply
		// them.
		from=getIntent().getStringExtra("from");
		statusId=getIntent().getStringExtra("statusId");
		initViews();
		// Opens the history store and shows the saved keywords as the initial list content.
		displayHistory(mTableName);
	}

	@Override protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen is paused.
		KeyboardUtil.hideSoftInput(SearchActivity.this, mSearchEdt);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Closes the store that displayHistory opened.
		mDBManager.closeDB();
	}

	private void initViews() {

		// set listener for EditText
		mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions return false, so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard with HIDE_NOT_ALWAYS so that it goes away once the
					// search starts.
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					mKeyWord = mSearchEdt.getText().toString().trim();
					// An empty or whitespace-only entry shows a toast and starts no search; trim
					// turns "  " into an empty string.
					if (TextUtils.isEmpty(mKeyWord)) {
						Toast.makeText(SearchActivity.this, "请输入关键词", Toast.LENGTH_SHORT).show();
						return false;
					}
					// A new keyword restarts paging at page 1 and re-enables load-more, which
					// displayHistory had turned off.
					mCurPage = 1;
					mSearchRv.setLoadingMoreEnabled(true);
					search(mKeyWord, mCurPage, PAGE_ROWS);
					// The keyword is written to history only after the search call.
					writeInDb(mKeyWord);

					return true;
				}
				return false;
			}
		});

		// Pull-to-refresh is off, so a pull gesture does not trigger onRefresh.
		mSearchRv.setPullRefreshEnabled(false);
		mSearchRv.setLoadingMoreProgressStyle(0);
		mSearchRv.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override public void onRefresh() {
				// Drops the held results, then requests the current page again.
				mManuscriptList.clear();
				literatureList.clear();
				search(mKeyWord, mCurPage, PAGE_ROWS);
			}

			@Override public void onLoadMore() {

				// Pre-increment: after page 1, the first load-more asks for page 2, and mCurPage
				// keeps that value.
				search(mKeyWord, ++mCurPage, PAGE_ROWS);
			}
		});
		mSearchRv.addItemDecoration(new RecyclerView.ItemDecoration() {

			@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Adds a 3-pixel gap below each item.
				outRect.set(0, 0, 0, 3);
			}
		});
		mSearchRv.setLayoutManager(new LinearLayoutManager(this));

	}

	/**
	 * Sets the keyword and fills the box without starting a search.
	 */
	public void fillKeyword2Searchbox(String keyword) {
		mKeyWord = keyword;
		mSearchEdt.setText(keyword);
	}

	/**
	 * Re-enables load-more for the list; curPage is 1-based and pageRows is the page size.
	 */
	public void search(String keyword, int curPage, int pageRows) {
		mSearchRv.setLoadingMoreEnabled(true);
	}

	private void writeInDb(String keyword) {
		mDBManager.add(keyword);
	}

	/**
	 * Opens the history store named by lable and shows it through a HistoryAdapter with a small
	 * header label. Load-more is turned off because the history is not paged.
	 */
	protected void displayHistory(String lable) {
		mDBManager = new DBManager(SearchActivity.this, lable);
		mHistoryAdapter = new HistoryAdapter(mDBManager, this);
		mSearchRv.setAdapter(mHistoryAdapter);
		mHeadViewHistoryLable = new TextView(this);
		mHeadViewHistoryLable.setText("历史记录");
		mSearchRv.setLoadingMoreEnabled(false);
		mHeadViewHistoryLable.setTextSize(12);
		mHeadViewHistoryLable.setPadding(39, 0, 0, 10);
		mSearchRv.addHeaderView(mHeadViewHistoryLable);
	}

	@OnClick(R.id.tv_search_cancel) public void cancelSearch() {
		finish();
	}

}
