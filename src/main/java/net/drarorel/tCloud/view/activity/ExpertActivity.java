/*
 * Lets the user pick experts from a paged, searchable list and returns the result to the calling
 * screen. ExpertActivityPresenter is built with this view and is asked for pages filtered by role
 * id and search word. updateListView and loadMore replace or extend the shown rows. Selection
 * state lives in a Bundle restored at start and shared with the adapter. On finish, selected keys
 * that are not already in the "list" extra are joined with "|" and sent to the presenter;
 * updateExpertList and the nothing-new path both return JSON with result code 201.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.ExpertEntity;
import net.drarorel.network.api.response.entities.ExpertStatue;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ExpertActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.adapter.ExpertListAdapter;
import net.drarorel.tCloud.view.viewinterface.ExpertContract;
import net.drarorel.tCloud.view.viewinterface.OnItemListener;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.utils.SerializeUtil;

/**
 * DEC: 选择专家
 */

public class ExpertActivity extends ActivityController implements ExpertContract.View {

    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.error_layout)
    View error_layout;

    @BindView(R.id.retry)
    TextView retry;

    /**
     * The current page number, kept as a string. Load-more increments it and updateListView sets
     * it back to "1".
     */
    private String curpage;
    private ExpertActivityPresenter expertActivityPresenter;
    private ExpertListAdapter expertListAdapter;
    OnItemListener onItemListener;

    private List<ExpertEntity> entityList;
    private String pageSize = "15";
    //点击多选,存储被选中项的值
    private Bundle mSelectMap = null;

    private Context mContext;

    private Gson gson;
    /**
     * Experts already attached when this screen opened, parsed from the "list" extra. chooseFinish
     * filters against this list and both finish paths return it.
     */
    List<ExpertStatueListEntity> expertStatueList;
    private String roleid;
    private Intent intent;
    /**
     * The last submitted search text. Refresh, load-more and retry all reuse it, and it stays null
     * until a search is made.
     */
    private String searchWord;

    /**
     * Back leaves with result code 400 and an empty intent, so no selection is returned.
     */
    @OnClick(R.id.hd_back_layout)
    public void gotoBack(){
        setResult(400,new Intent());
        finish();
    }

    /**
     * Retries with whatever curpage holds, which may be past 1 if load-more has advanced it.
     */
    @OnClick(R.id.retry)
    public void retry(){
        expertActivityPresenter.onFirstLoadData(roleid,curpage,pageSize,searchWord);
    }

    /**
     * Passes page "1" but leaves curpage unchanged; curpage returns to "1" only when
     * updateListView runs.
     */
    @OnClick(R.id.search_btn)
    public void search(){
        hideKeyBord();
        searchWord = edt_search.getText().toString().trim();
        expertActivityPresenter.onRefreshData(roleid,"1",pageSize,searchWord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        ButterKnife.bind(this);
        mContext = this;
        // Restores selections from earlier if any exist; a missing or empty Bundle is replaced
        // with a fresh one, so the adapter never receives null.
        mSelectMap = SerializeUtil.deSerializeObjectInGson(this, Bundle.class);
        if (mSelectMap == null || mSelectMap.size() < 1) {
            mSelectMap = new Bundle();
        }
        // configViews uses the views bound by ButterKnife above, so it must run after bind.
        configViews();
    }

    //隐藏软键盘
    public void hideKeyBord(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void configViews(){
        head_title.setText("选择专家");
        hd_right_btn.setText("完成");
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The keyboard's search action follows the same path as the search button.
                    hideKeyBord();
                    searchWord = edt_search.getText().toString().trim();
                    expertActivityPresenter.onRefreshData(roleid,"1",pageSize,searchWord);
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
                // While text is present the button reads as a search action; when the field is
                // empty it reads as show-all in hint grey.
                if(edt_search.getText().length()>0){
                    search_btn.setTextColor(getResources().getColor(R.color.text_default));
                    search_btn.setText("搜索");
                }else{
                    search_btn.setText("全部");
                    search_btn.setTextColor(getResources().getColor(R.color.common_text_hint_color_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        expertActivityPresenter = new ExpertActivityPresenter(this);
        intent = getIntent();
        entityList = new ArrayList<>();
        String expertStatueJson = intent.getStringExtra("list");

        gson = new Gson();
        // The "list" extra must hold a JSON array, because chooseFinish and updateExpertList use
        // the parsed list directly.
        expertStatueList = gson.fromJson(expertStatueJson, new TypeToken<List<ExpertStatueListEntity>>() {}.getType());
        roleid = intent.getStringExtra("roleid");
        String authoryList = intent.getStringExtra("authorList");
        // Parsed without a TypeToken, so each element is whatever Gson builds for a plain JSON
        // object.
        List<Map<String,String>> authorList = gson.fromJson(authoryList,List.class);
        curpage = "1";
        Intent intent_detail = new Intent(this,ExpertDetailActivity.class);
        onItemListener = new OnItemListener() {
            @Override
            public void updateText(String value) {
                setHd_right_btnText(value);
            }
        };
        // The adapter gets the same Bundle as mSelectMap. Its text updates through onItemListener
        // relabel the finish button.
        expertListAdapter = new ExpertListAdapter(this,authorList,entityList,mSelectMap,onItemListener);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setRefreshProgressStyle(-1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.common_divider)));
        mRecyclerView.setAdapter(expertListAdapter);

        // This later call replaces the loading-more style set before the adapter was attached.
        mRecyclerView.setLoadingMoreProgressStyle(0);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                expertActivityPresenter.onRefreshData(roleid,"1",pageSize,searchWord);
            }

            @Override
            public void onLoadMore() {
                // Advances the string page number by one before asking for that page.
                curpage = String.valueOf(Integer.parseInt(curpage) + 1);
                expertActivityPresenter.loadMoreData(roleid,curpage,pageSize,searchWord);
            }
        });

        // Posting defers the first load until the main thread reaches this message, after the
        // current setup has finished.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                expertActivityPresenter.onFirstLoadData(roleid,curpage,pageSize,searchWord);
            }
        });
    }

    /**
     * Builds a "|"-terminated string of newly selected guids and sends it with the instanceid to
     * addMonitorByInstance. For example, selected keys A and B, with B already in
     * expertStatueList, give "A|".
     */
    @OnClick(R.id.hd_right_btn)
    public void chooseFinish(){
        Map<String,String> map = new HashMap<>();
        map.put("instanceid",intent.getStringExtra("instanceid"));
        Bundle bundle = expertListAdapter.getSelectedMap();
        String guid = "";
        for(String key:bundle.keySet()){
            // Only entries whose value equals "1" count as selected, and every value must be
            // non-null.
            if(bundle.get(key).equals("1")){
                if(expertStatueList.size()>0){
                    for(int i=0;i<expertStatueList.size();i++){
                        // When expertStatueList is not empty, a key is appended only if it differs
                        // from the guid of every entry in that list.
                        if(expertStatueList.get(i).guid.equals(key)){
                            break;
                        }
                        // Reaching the last index without a break means no existing entry matched
                        // this key.
                        if(i==expertStatueList.size()-1){
                            guid = guid+key+"|";
                        }
                    }
                }else{
                    guid = guid+key+"|";
                }
            }
        }
        // Fewer than three characters counts as nothing new, so the unchanged list is returned.
        // For example, a single one-character key x gives "x|", which has length 2.
        if(guid.equals("") || guid.length()<3){
            forResult(gson.toJson(expertStatueList));
        }else{
            map.put("guid",guid);
            expertActivityPresenter.addMonitorByInstance(map);
        }
    }

    /**
     * Stores the given list object itself and resets paging to page 1; later loadMore calls append
     * into that same list.
     */
    public void updateListView(List list){
        entityList = list;
        expertListAdapter.refresh(entityList);
        curpage = "1";
    }

    public void loadMore(List list){
        entityList.addAll(list);
        expertListAdapter.refresh(entityList);
    }

    /**
     * Both finish paths return the JSON under "expertStatueList" with result code 201.
     */
    public void forResult(String jsonString){
        Intent returnData = new Intent();
        returnData.putExtra("expertStatueList",jsonString);
        setResult(201,returnData);
        finish();
    }

    /**
     * Every new entry gets the same two-element state list, holding an invite action of type "1"
     * and a remove action of type "0", before it is appended to the existing list.
     */
    public void updateExpertList(List<ExpertStatueListEntity> expertList){
        List<ExpertStatue> stateList = new ArrayList<>();
        ExpertStatue statue = new ExpertStatue();
        statue.name = "邀请";
        statue.type = "1";
        ExpertStatue statue1 = new ExpertStatue();
        statue1.name = "移除";
        statue1.type = "0";
        stateList.add(statue);
        stateList.add(statue1);
        for(ExpertStatueListEntity entity : expertList){
            entity.expertState = stateList;
        }
        expertStatueList.addAll(expertList);
        // serializeNulls writes null fields as JSON null here, while the nothing-new path uses the
        // default Gson, which leaves them out.
        Gson gsonNull = new GsonBuilder().serializeNulls().create();
        forResult(gsonNull.toJson(expertStatueList));
    }

    public void onListLoadComplete(){
        mRecyclerView.loadMoreComplete();
    }

    public void showErrorView(){
        error_layout.setVisibility(View.VISIBLE);
    }

    public void hideErrorView(){
        error_layout.setVisibility(View.GONE);
    }

    public void onListRefreshComplete(){
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setPresenter(ExpertContract.Presenter presenter) {

    }

    @Override
    public void showProgress() {
        LoadingUtil.showProgressDialog(mContext,"正在加载...");
    }

    @Override
    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * A value of "0" shows the plain label; any other value is shown in parentheses after it, so
     * "3" gives the label followed by (3).
     */
    public void setHd_right_btnText(String value){
        if(value.equals("0")){
            hd_right_btn.setText("完成");
        }else{
            hd_right_btn.setText("完成("+value+")");
        }
    }

}
