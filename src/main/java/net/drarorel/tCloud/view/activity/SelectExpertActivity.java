/*
 * Lets the user pick experts from a paged, searchable list and returns the picks to the caller.
 * SelectExpertActivityPresenter loads the pages. updateListView replaces the shown list, loadMore
 * appends to it, and the complete, error and progress methods drive the list, error view and
 * dialog. The adapter keeps a selected map keyed by expert guid, with "1" marking a pick, and
 * reports text for the title button through onItemListener. chooseFinish merges the picked guids
 * into the expert list received as JSON in the intent and returns it as JSON with result code 201;
 * the back button returns 400.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.drarorel.network.api.response.entities.ExpertEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.SelectExpertActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.adapter.ExpertListAdapter;
import net.drarorel.tCloud.view.viewinterface.ExpertContract;
import net.drarorel.tCloud.view.viewinterface.OnItemListener;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;

public class SelectExpertActivity extends ActivityController implements ExpertContract.View {

    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Experts chosen before this screen opened, parsed from the "list" extra; chooseFinish appends
     * new picks to it and sends it back.
     */
    List<Map<String, String>> expertList;
    private Context mContext;
    private Bundle mSelectedMap = new Bundle();
    private Intent intent;
    private ExpertListAdapter expertListAdapter;
    private SelectExpertActivityPresenter selectExpertActivityPresenter;
    /**
     * Experts loaded so far. updateListView replaces it, loadMore appends to it, and chooseFinish
     * looks up expert names in it.
     */
    private List<ExpertEntity> entityList;
    private Gson gson;
    private String roleid;
    /**
     * Page number kept as a string. It starts at "1", goes up by one on each load-more, and is
     * reset to "1" by updateListView.
     */
    private String curpage;
    /**
     * Page size sent with every request, as a string.
     */
    private String pageSize = "15";
    /**
     * Last submitted search text; it is null until the user searches and is reused by retry,
     * refresh and load-more.
     */
    private String searchWord;
    OnItemListener onItemListener;
    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        Intent intentr = new Intent();
        // The back button finishes with result code 400 and an empty intent, so the caller gets no
        // selection data.
        setResult(400, intentr);
        finish();
    }

    @OnClick(R.id.search_btn)
    public void search() {
        hideKeyBord();
        searchWord = edt_search.getText().toString().trim();
        // A new search always restarts at page "1" with the trimmed text.
        selectExpertActivityPresenter.onRefreshData(roleid, "1", pageSize, searchWord);
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Retry repeats the first load with the current page and search text, not with page "1".
        selectExpertActivityPresenter.onFirstLoadData(roleid, curpage, pageSize, searchWord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        // Binding must follow setContentView so the views exist, and must come before configViews,
        // which uses them.
        ButterKnife.bind(this);
        mContext = this;
        configViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1024, the returned "expertID" is marked selected in the adapter; a
        // result without data is ignored.
        if (requestCode == 1024 && data != null) {
            String expertID =  data.getStringExtra("expertID");
            expertListAdapter.selectExpterByExpertGuid(expertID);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyBord() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void configViews() {
        head_title.setText("选择专家");
        hd_right_btn.setText("完成");
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyBord();
                    searchWord = edt_search.getText().toString().trim();
                    selectExpertActivityPresenter.onRefreshData(roleid, "1", pageSize, searchWord);
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows "全部" in hint grey and any text shows "搜索", but both run the
                // same search with the trimmed text.
                if (edt_search.getText().length() > 0) {
                    search_btn.setTextColor(getResources().getColor(R.color.text_default));
                    search_btn.setText("搜索");
                } else {
                    search_btn.setText("全部");
                    search_btn.setTextColor(getResources().getColor(R.color.common_text_hint_color_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        selectExpertActivityPresenter = new SelectExpertActivityPresenter(this);
        intent = getIntent();
        entityList = new ArrayList<>();
        String journalExpertList = intent.getStringExtra("list");
        gson = new Gson();
        roleid = intent.getStringExtra("roleid");
        curpage = "1";
        // The TypeToken gives Gson the full generic type, so expertList holds String-to-String
        // maps whose "guid" key is read by chooseFinish.
        expertList = gson.fromJson(journalExpertList, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        String authorList = intent.getStringExtra("authorList");
        List<Map<String,String>> authorLists = gson.fromJson(authorList, List.class);
        onItemListener = new OnItemListener() {
            @Override
            public void updateText(String updateText) {
                setHd_right_btnText(updateText);
            }
        };
        expertListAdapter = new ExpertListAdapter(SelectExpertActivity.this, authorLists, entityList, mSelectedMap,onItemListener);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setRefreshProgressStyle(-1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                        getResources().getColor(R.color.common_divider)));
        mRecyclerView.setAdapter(expertListAdapter);
        // The first load is posted to the list's message queue, so it runs after onCreate has
        // returned rather than inside configViews.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                selectExpertActivityPresenter.onFirstLoadData(roleid, curpage, pageSize, searchWord);
            }
        });
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page "1"; curpage itself is reset only when
                // updateListView is called.
                selectExpertActivityPresenter.onRefreshData(roleid, "1", pageSize, searchWord);
            }

            @Override
            public void onLoadMore() {
                Log.i("TAG", "moreloading");
                // The page counter moves forward before the request; for example, "1" becomes "2".
                curpage = String.valueOf(Integer.parseInt(curpage) + 1);
                selectExpertActivityPresenter.loadMoreData(roleid, curpage, pageSize, searchWord);
            }

        });
    }

    @OnClick(R.id.hd_right_btn)
    public void chooseFinish() {
        Bundle selectedMap = expertListAdapter.getSelectedMap();
        Set<String> keys = selectedMap.keySet();
        // Only keys whose value is "1" are added; entries already in expertList are never removed
        // here.
        for (final String key : keys) {
            if (selectedMap.get(key).equals("1")) {
                if (expertList.size() > 0) {
                    // Linear scan for the guid: a match breaks out, and reaching the last index
                    // without a match appends a new entry. For example, with guids [A, B] and key
                    // C, i = 1 is the last index, so C is appended. The loop then reaches the new
                    // entry, whose guid matches, and stops.
                    for (int i = 0; i <  expertList.size(); i++) {
                        if (!expertList.get(i).get("guid").equals(key)) {
                            if (i == expertList.size() - 1) {
                                Map<String, String> map = new HashMap<>();
                                map.put("guid", key);
                                // The name comes from the loaded pages, so an expert not in
                                // entityList is added with only its guid.
                                for (ExpertEntity expertEntity : entityList) {
                                    if (expertEntity.guid.equals(key)) {
                                        map.put("expertName", expertEntity.expertName);
                                        break;
                                    }
                                }
                                expertList.add(map);
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // With no earlier experts, each picked key is appended at once.
                    Map<String, String> map = new HashMap<>();
                    map.put("guid", key);
                    for (ExpertEntity expertEntity : entityList) {
                        if (expertEntity.guid.equals(key)) {
                            map.put("expertName", expertEntity.expertName);
                            break;
                        }
                    }
                    expertList.add(map);
                }
            }

        }
        forResult(gson.toJson(expertList));
    }

    public void showErrorView() {
        error_layout.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        error_layout.setVisibility(View.GONE);
    }

    public void updateListView(List data) {
        entityList = data;
        // entityList now refers to the list passed in, so later loadMore calls append to that same
        // list object.
        expertListAdapter.refresh(entityList);
        // Resetting the page means the next load-more after a refresh or search asks for page "2".
        curpage = "1";
    }

    public void loadMore(List data) {
        entityList.addAll(data);
        // The adapter is refreshed with the whole grown list, not just the new page.
        expertListAdapter.refresh(entityList);
    }

    public void onListLoadComplete() {
        mRecyclerView.loadMoreComplete();
    }

    public void onListRefreshComplete() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void setPresenter(ExpertContract.Presenter presenter) {

    }

    @Override
    public void onRefresh() {

    }


    /**
     * Result code 201, with the merged list under "expertStatueList", is the only path that
     * returns a selection.
     */
    public void forResult(String selectexpertlist) {
        Intent intent = new Intent();
        intent.putExtra("expertStatueList", selectexpertlist);
        setResult(201, intent);
        finish();
    }

    @Override
    public void showProgress() {
        LoadingUtil.showProgressDialog(mContext,"正在加载...");
    }

    @Override
    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    public void setHd_right_btnText(String updateText){
        // Adapter text "0" shows the plain label, and any other text is shown in brackets; for
        // example, "3" gives "完成(3)".
        if (updateText.equals("0")){
            hd_right_btn.setText("完成");
        }else {
            hd_right_btn.setText("完成("+updateText+")");
        }
    }
}
