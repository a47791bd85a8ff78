/*
 * Runs the live-stream search screen: a keyword box, a saved search history list, and a results
 * area that holds a LiveListFragment. initUI wires every listener and fills the history from
 * CacheManager. A search from the button, the Enter/Search key or a history tap hides the keyboard
 * and the history panel, calls liveListFragment.search and puts the fragment into R.id.fragment.
 * Any edit to the keyword box reverses this by showing the history and removing the fragment, so
 * the two panels never show results for stale text. Typed searches are also saved to history,
 * which keeps at most 20 entries, newest first.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarorel.android.live.R;
import com.drarorel.android.live.manager.CacheManager;
import com.drarorel.android.live.mvp.adapter.SearchHistoryAdapter;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.fragment.LiveListFragment;
import com.drarorel.android.live.utils.SharedPreferencesUtil;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    private LiveListFragment liveListFragment;
    private ListView lvSearchHistory;
    private RelativeLayout rlHistory;
    private TextView tvClear;
    private ImageView ivLeft;
    private EditText etKey;
    private List<String> mHisList;
    private SearchHistoryAdapter mHisAdapter; // ListView的适配器
    private TextView tvRight;
    private Context context;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_search_live;
    }

    @Override
    public void initUI() {
        // The context field is what hideInputMethod and checkInputKey use, so it must be set
        // before any listener can fire.
        context = this;
        SharedPreferencesUtil.init(getApplicationContext(), "live_history", Context.MODE_PRIVATE);
        // One fragment instance is created here and reused for every search; showFragment and
        // hideFragment add and remove this same object.
        liveListFragment = LiveListFragment.newInstance(null, true);

        try {
            lvSearchHistory = findViewById(R.id.lvSearchHistory);
        } catch (Exception e) {
            Log.e("", e.toString());
        }

        rlHistory = findViewById(R.id.rlHistory);
        tvClear = findViewById(R.id.tvClear);
        ivLeft = findViewById(R.id.ivLeft);
        etKey = findViewById(R.id.etKey);

        mHisList = new ArrayList<>();
        mHisAdapter = new SearchHistoryAdapter(SearchActivity.this, mHisList);


        tvRight = findViewById(R.id.tvRight);


        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });
        // Only ACTION_UP is handled, so one key press runs one search rather than one for down and
        // one for up; returning true consumes the key so the EditText does not also act on Enter.
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        clickSearch();
                        return true;
                    }
                }
                return false;
            }
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every character change, including the setText done by a history tap,
                // which is why that tap calls clickSearch(String) after setText: the search must
                // run last to hide the history again.
                rlHistory.setVisibility(View.VISIBLE);
                hideFragment();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText runs first so the box shows the chosen keyword; its text-change callback
                // shows the history and removes the fragment, and the search on the next line then
                // reverses both.
                etKey.setText(mHisList.get(position));
                clickSearch(mHisList.get(position));
            }
        });
        lvSearchHistory.setAdapter(mHisAdapter);

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        initSearchHistory();


    }

    /**
     * 输入检查
     */
    private boolean checkInputKey() {
        // Blank covers empty text and whitespace-only text, so a query like "   " is rejected with
        // a toast and nothing is searched or saved.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context, R.string.tips_search_keywords_cannot_be_empty);
            return false;
        }
        return true;
    }

    /**
     * 执行查询
     */
    private void clickSearch() {
        if (checkInputKey()) {
            hideInputMethod(etKey);
            // Saving rebuilds the history adapter through initSearchHistory before the panel is
            // hidden on the next line.
            saveSearchHistory(etKey.getText().toString());
            rlHistory.setVisibility(View.GONE);
            liveListFragment.search(etKey.getText().toString(), 1);
            showFragment();
        }
    }

    /**
     * Used by history taps: it skips the blank check and does not save, so tapping an entry leaves
     * the stored history order unchanged.
     */
    private void clickSearch(String keyword) {
        hideInputMethod(etKey);
        rlHistory.setVisibility(View.GONE);
        liveListFragment.search(keyword, 1);
        showFragment();
    }

    public void hideInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public void showFragment() {
        replaceChildFragment(R.id.fragment, liveListFragment);
    }

    public void hideFragment() {
        // Removes liveListFragment whenever the manager holds any fragment at all, without
        // checking that the held one is liveListFragment.
        if (getSupportFragmentManager().getFragments() != null) {
            if (getSupportFragmentManager().getFragments().size() > 0) {
                getSupportFragmentManager().beginTransaction().remove(liveListFragment).commit();
            }
        }
    }

    public void replaceChildFragment(int fillId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(fillId, fragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_out, 0);
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String keyword) {
        // Keeps each keyword once with the newest first. Example: with history [a, b, cat] saving
        // "cat" drops the old "cat" and gives [cat, a, b]. When the cache returns null, a new list
        // holding just the keyword is used.
        List<String> lists = CacheManager.getInstance().getSearchHistory();
        if (lists == null) {
            lists = new ArrayList<>();
            lists.add(keyword);
        } else {
            //去重
            for (Iterator<String> iter = lists.iterator(); iter.hasNext(); ) {
                if (TextUtils.equals(keyword, iter.next())) {
                    iter.remove();
                }
            }
            lists.add(0, keyword);
        }
        int size = lists.size();
        // Trims from the end so indexes below 20 stay valid while removing; a 21-entry list loses
        // only its oldest entry, at index 20.
        if (size > 20) {
            for (int i = size - 1; i >= 20; i--) {
                lists.remove(i);
            }
        }
        CacheManager.getInstance().saveSearchHistory(lists);
        initSearchHistory();
    }

    /**
     * 清除历史
     */
    public void clearHistory() {
        // Stores an empty list rather than null, so later loads go through the non-null branch of
        // saveSearchHistory.
        List<String> lists = new ArrayList<>();
        CacheManager.getInstance().saveSearchHistory(lists);
        mHisAdapter.clear();
        mHisAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索历史
     */
    private void initSearchHistory() {
        // Rebuilds the adapter contents from the cache each time, so the list always matches what
        // was last saved.
        List<String> lists = CacheManager.getInstance().getSearchHistory();
        mHisAdapter.clear();
        if (lists != null && lists.size() > 0) {
            mHisAdapter.addAll(lists);
        }
        mHisAdapter.notifyDataSetChanged();
    }
}
