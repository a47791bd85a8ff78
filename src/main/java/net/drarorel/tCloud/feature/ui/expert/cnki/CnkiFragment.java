/*
 * Lists CNKI-recommended experts for a manuscript, 10 per page, with pull-to-refresh, load-more
 * and a separate search screen. onViewCreated reads the login data and the hosting activity's
 * intent, builds the list, runs the first query and attaches the listeners. init is the only fetch
 * path: curPage, isLoad and isSearch decide the request body and whether the results replace or
 * extend the adapter's list. Tapping a row opens ExpertPoolEditorialOfficeActivity, and the select
 * view opens AddExpertActivity; both receive the selection context unchanged.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.expert.CnkiExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.Tools;

/**
 * 通过CNKI进行选择
 */
public class CnkiFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.null_view)
    TextView nullView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_top_item)
    LinearLayout llTopItem;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.line)
    View line;

    private CnkiAdapter adapter;
    /**
     * isLoad marks the request in flight as a load-more. isFirst stays true until the first
     * response or error is handled, and only then may the top bar be hidden.
     */
    private boolean isLoad, isFirst;
    private int curPage;
    /**
     * The search criteria start empty and are filled from the search result. On each successful
     * page, keyword is also replaced by the keyword the server returns.
     */
    private String path, mid, keyword = "", name = "", unit = "", field = "",paperId;
    public static final String DEFAULT_KEYWORD = "defaultKeyword";
    public static final String DEFAULT_NAME = "defaultName";
    public static final String DEFAULT_UNIT = "defaultUnit";
    public static final String DEFAULT_FIELD = "defaultField";
    /**
     * Request code for the search screen. SEARCH_RESULT_CODE is the result code that carries new
     * criteria back.
     */
    public static final int SEARCH_REQUEST_CODE = 2;
    public static final int SEARCH_RESULT_CODE = 3;
    public static final String KEYWORD = "keyword";
    public static final String NAME = "name";
    public static final String UNIT = "unit";
    public static final String FIELD = "field";

    private Disposable subscribe;

    private List<Map<String, String>> expertList, authorList;
    private List<ExpertStatueListEntity> expertStatueList;
    /**
     * Once set, it stays true, so later refreshes keep using the search criteria instead of the
     * default mid and paperid query.
     */
    private boolean isSearch;
    private String type, instanceId;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_cnki_expert;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        //无需初始化
    }

    /**
     * Order matters: the page state and intent data are set, and the adapter is built, before init
     * fetches and before setListener attaches to the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mid = LoginUser.getInstance().getCurrentMagazineID();
        path = LoginUser.getInstance().getMagazineUrlPath();
        curPage = 1;
        isFirst = true;
        getH5IntentData();
        initRecyclerView();
        init();
        setListener();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // Passes the current criteria so the search screen opens prefilled with them.
            Intent intent = new Intent(getActivity(), SearchExpertActivity.class);
            intent.putExtra(DEFAULT_KEYWORD, keyword);
            intent.putExtra(DEFAULT_NAME, name);
            intent.putExtra(DEFAULT_UNIT, unit);
            intent.putExtra(DEFAULT_FIELD, field);
            startActivityForResult(intent, SEARCH_REQUEST_CODE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. New criteria restart at page 1 with isLoad cleared, so
        // the reply replaces the list instead of appending to it.
        if (resultCode == SEARCH_RESULT_CODE) {
            keyword = data.getStringExtra(KEYWORD);
            name = data.getStringExtra(NAME);
            unit = data.getStringExtra(UNIT);
            field = data.getStringExtra(FIELD);
            isSearch = true;
            text.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            curPage = 1;
            isLoad = false;
            init();
        }
    }

    /**
     * When type is "1", the "list" extra holds status entries and an instanceid is read. Otherwise
     * it holds expert maps. The author list is read in both cases.
     */
    private void getH5IntentData() {
        Gson gson = new Gson();
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        String list = intent.getStringExtra("list");
        //去掉首尾字符得到稿件ID
        paperId = intent.getStringExtra("paperId");
        // Drops the first and last characters, so a value of length 8 yields the 6 characters
        // between them.
        paperId = paperId.substring(1,paperId.length()-1);
        if (type.equals("1")){
            instanceId = intent.getStringExtra("instanceid");
            expertStatueList = gson.fromJson(list, new TypeToken<List<ExpertStatueListEntity>>() {
            }.getType());
        }else {
            expertList = gson.fromJson(list, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        String authorListStr = intent.getStringExtra("authorList");
        authorList = gson.fromJson(authorListStr, new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private void initRecyclerView() {
        ArrayList<CnkiExpertEntity.BodyBean.ListBean> list = new ArrayList<>();
        adapter = new CnkiAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        // When offline, a load-more gives back its page increment. For example, page 2 goes back
        // to 1, so the next load-more asks for page 2 again.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            hideSearchAndShowNullView();
            progressBar.setVisibility(View.GONE);
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            if (isLoad) {
                curPage--;
                isLoad = false;
            }
            refreshAndLoadFinish();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> bodyMap = new HashMap<>();
        // Ten rows per page. The page number is passed to getCnkiExpert separately from this body.
        bodyMap.put("pageRows", "10");
        if (isSearch) {
            bodyMap.put("keyword", keyword);
            bodyMap.put("userName", name);
            bodyMap.put("unit", unit);
            bodyMap.put("subject168Name", field);
        } else {
            //默认搜索
            bodyMap.put("mid", mid);
            bodyMap.put("paperid",  paperId);
        }
        subscribe = HttpManager.getInstance().cEditApiService.getCnkiExpert(path, bodyMap, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Success requires code 200, a body, and a non-empty list. An empty page is
                    // handled like a failure.
                    if (entity.Head.RspCode.equals("200") && entity.Body != null && entity.Body.list != null && entity.Body.list.size() > 0) {
                        List<CnkiExpertEntity.BodyBean.ListBean> list = entity.Body.list;
                        keyword = entity.Body.keyword;
                        recyclerView.setVisibility(View.VISIBLE);
                        nullView.setVisibility(View.GONE);
                        // A load-more appends the page. A first load, a refresh or a new search
                        // replaces the list.
                        if (isLoad) {
                            adapter.addData(list);
                            isLoad = false;
                        } else
                            adapter.setList(list);
                    } else {
                        // An empty first response hides the top bar and shows the empty view.
                        if (isFirst) {
                            llTopItem.setVisibility(View.GONE);
                            nullView.setVisibility(View.VISIBLE);
                        }
                        // An empty load-more only shows a toast and keeps the rows already shown.
                        // An empty search result hides the list instead.
                        if (isLoad) {
                            Tools.showToast(getActivity(), "没有更多了");
                            isLoad = false;
                        } else if (isSearch) {
                            nullView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    // After the first reply, the top bar is never hidden again.
                    isFirst = false;
                    refreshAndLoadFinish();
                }, throwable -> {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (isLoad) {
                            curPage--;
                            isLoad = false;
                        } else
                            hideSearchAndShowNullView();
                        refreshAndLoadFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void hideSearchAndShowNullView() {
        // The top bar is hidden only while the first response is still pending.
        if (isFirst)
            llTopItem.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        nullView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request.
     */
    private void refreshAndLoadFinish() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void setListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and replaces the list.
                isLoad = false;
                curPage = 1;
                init();
            }

            @Override
            public void onLoadMore() {
                // A load-more asks for the next page and appends it.
                isLoad = true;
                curPage++;
                init();
            }
        });
        adapter.setOnClickListener(new CnkiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CnkiExpertEntity.BodyBean.ListBean listBean, int position) {
                selectExpertIntentData(listBean, position, ExpertPoolEditorialOfficeActivity.class);
            }

            @Override
            public void onSelectClick(CnkiExpertEntity.BodyBean.ListBean listBean, int position) {
                selectExpertIntentData(listBean, position, AddExpertActivity.class);
            }
        });
    }

    /**
     * Packs the extras under the keys that AddExpertActivity.getIntentData reads, marks the intent
     * with the CNKI action value, and starts the activity with request code 1.
     */
    private void selectExpertIntentData(CnkiExpertEntity.BodyBean.ListBean listBean,
                                        int position, Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.setAction(ExpertFromWhereEnum.CNKI.getValue());

        intent.putExtra("bean", listBean);
        intent.putExtra("expertList", (Serializable) expertList);
        intent.putExtra("authorList", (Serializable) authorList);
        intent.putExtra("position", position);
        intent.putExtra("expertStatue", (Serializable) expertStatueList);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("type",type);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each init overwrites subscribe, so only the most recent request is disposed of here.
        if (subscribe != null)
            subscribe.dispose();
    }
}
