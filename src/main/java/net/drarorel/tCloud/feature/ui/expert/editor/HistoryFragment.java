/*
 * Loads a paged list of history experts for the current paper and marks those already chosen. On
 * view creation it reads login data and the launching activity's intent, then fetches page one on
 * an io thread and renders results on the main thread. Refresh resets to page one and replaces the
 * rows; load-more advances the page and appends. The type string from each successful response is
 * sent back with the next request. Row taps either open a detail activity or pass the selection to
 * SelectExpertHelper together with this fragment's lists.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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

import net.drarorel.network.api.response.entities.expert.RecommendEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertHelper;
import net.drarorel.tCloud.feature.ui.expert.editor.adapter.HistoryAdapter;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.Tools;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.null_view)
    TextView nullView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * One-based page number. It is advanced before a load-more request and stepped back when that
     * request fails or the device is offline.
     */
    private int curpage = 1;

    private String path;
    private String mid;
    private String dataType;
    /**
     * True only while a load-more request is pending. It decides between appending and replacing
     * rows, and whether a failure steps curpage back.
     */
    private boolean isLoad;
    private HistoryAdapter adapter;
    private Disposable subscribe;
    /**
     * Which of expertList or expertStatueList is filled depends on the intent's type. The other
     * one stays null.
     */
    private List<Map<String, String>> authorList;
    private List<Map<String, String>> expertList;
    private List<ExpertStatueListEntity> expertStatueList;
    private String instanceId;
    private String type;
    private String paperId;

    private SelectExpertHelper helper;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        path = LoginUser.getInstance().getMagazineUrlPath();
        mid = LoginUser.getInstance().getCurrentMagazineID();
        // Empty for the first request. After that it holds the type returned by the last
        // successful response.
        dataType = "";

        // Must run before init, because init sends the paperId parsed here.
        getH5IntentData();

        initRecyclerView();
        init();
        setListener();
    }

    private void getH5IntentData() {
        Gson gson = new Gson();
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        String list = intent.getStringExtra("list");
        String paperId = intent.getStringExtra("paperId");
        // Drops the first and last character, so "[42]" becomes "42". The extra must be present
        // and at least two characters long, or this throws.
        this.paperId = paperId.substring(1, paperId.length() - 1);
        // Type "1" supplies an instance id and a status list; any other type supplies a list of
        // maps read through their "guid" key.
        if (type.equals("1")) {
            instanceId = intent.getStringExtra("instanceid");
            expertStatueList = gson.fromJson(list, new TypeToken<List<ExpertStatueListEntity>>() {
            }.getType());
        } else {
            expertList = gson.fromJson(list, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        authorList = gson.fromJson(intent.getStringExtra("authorList"), new TypeToken<List<Map<String, String>>>() {
        }.getType());

    }

    private void initRecyclerView() {
        // The adapter starts empty; init fills it once the first response arrives.
        ArrayList<RecommendAndHistoryViewModel> viewModels = new ArrayList<>();
        adapter = new HistoryAdapter(viewModels);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void init() {

        // Offline, a pending load-more undoes its page increment, so the next attempt asks for the
        // same page again.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showNullView();
            progressBar.setVisibility(View.GONE);
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            if (isLoad) {
                curpage--;
                isLoad = false;
            }
            // Ends whichever XRecyclerView indicator (refresh or load-more) started this call.
            refreshAndLoadFinish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        // Page size is fixed at 10; the page number goes to the service as a separate argument.
        map.put("pageRows", "10");
        map.put("mid", mid);
        map.put("pid", paperId);
        map.put("type", dataType);

        subscribe = HttpManager.getInstance().cEditApiService.getHistoryExpert(path, map, curpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RecommendEntity entity) -> {
                    // Only a "200" code with a body and a non-empty list counts as data. Anything
                    // else is handled as no more results.
                    if (entity.Head.RspCode.equals("200") && entity.Body != null && entity.Body.list.size() > 0) {
                        List<RecommendEntity.BodyBean.ListBean> beans = entity.Body.list;
                        ArrayList<RecommendAndHistoryViewModel> viewModels = new ArrayList<>();
                        //设置选中状态
                        setSelectState(beans, viewModels);
                        dataType = entity.Body.type;
                        // Load-more appends to the existing rows; a first load or refresh replaces
                        // them.
                        if (isLoad) {
                            adapter.addData(viewModels);
                            isLoad = false;
                        } else {
                            adapter.setList(viewModels);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        nullView.setVisibility(View.GONE);
                    } else {
                        // An empty load-more keeps the rows already shown and only shows a toast,
                        // instead of swapping in the empty view.
                        if (isLoad) {
                            Tools.showToast(getActivity(), "没有更多了");
                            isLoad = false;
                        } else {
                            showNullView();
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    refreshAndLoadFinish();
                }, error -> {
                    // A failed load-more steps the page back and keeps the rows already shown;
                    // any other error swaps the list for the empty view.
                    progressBar.setVisibility(View.GONE);
                    refreshAndLoadFinish();
                    if (isLoad) {
                        curpage--;
                        isLoad = false;
                    } else {
                        showNullView();
                    }
                });
    }


    /**
     * Builds exactly one view model per bean, in bean order, marked selected when the bean's
     * guidUserID matches a chosen expert. With expertList guids [A, B], bean B matches at j=1 and
     * is selected. Bean C reaches the last index without a match and is added unselected.
     */
    private void setSelectState(List<RecommendEntity.BodyBean.ListBean> beans, List<RecommendAndHistoryViewModel> viewModels) {
        for (int i = 0; i < beans.size(); i++) {
            // expertList takes precedence. The status list is consulted only when expertList is
            // null or empty, and with neither list every bean is unselected.
            if (expertList != null && expertList.size() > 0) {
                for (int j = 0; j < expertList.size(); j++) {
                    if (expertList.get(j).get("guid").equals(beans.get(i).guidUserID)) {
                        viewModels.add(new RecommendAndHistoryViewModel(beans.get(i), true));
                        break;
                    } else {
                        // The unselected row is added only after the last entry fails to match, so
                        // no bean is added twice.
                        if (j == expertList.size() - 1) {
                            viewModels.add(new RecommendAndHistoryViewModel(beans.get(i), false));
                        }
                    }
                }
            } else {
                if (expertStatueList != null && expertStatueList.size() > 0) {
                    for (int j = 0; j < expertStatueList.size(); j++) {
                        if (expertStatueList.get(j).guid.equals(beans.get(i).guidUserID)) {
                            viewModels.add(new RecommendAndHistoryViewModel(beans.get(i), true));
                            break;
                        } else {
                            if (j == expertStatueList.size() - 1) {
                                viewModels.add(new RecommendAndHistoryViewModel(beans.get(i), false));
                            }
                        }
                    }

                } else {
                    viewModels.add(new RecommendAndHistoryViewModel(beans.get(i), false));
                }
            }


        }
    }

    private void refreshAndLoadFinish() {
        // Both are closed because the caller may have been triggered by either gesture.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void showNullView() {
        nullView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void setListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page and clears load-more mode, so the response replaces the
                // rows.
                isLoad = false;
                curpage = 1;
                init();
            }

            @Override
            public void onLoadMore() {
                isLoad = true;
                curpage++;
                init();
            }
        });
        adapter.setOnClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecommendEntity.BodyBean.ListBean bean, int position, boolean isSelect) {
                intentUserInfoActivity(bean, position, isSelect);
            }

            @Override
            public void onSelectClick(RecommendEntity.BodyBean.ListBean bean, int position) {
                // The shared helper is reloaded with this fragment's lists and the tapped row's
                // position on every selection tap.
                helper = SelectExpertHelper.getInstance();
                helper.updateData(authorList, expertList, expertStatueList, instanceId, type, getActivity(), position);
                helper.selectIntentH5(bean.userid, bean.unit, bean.username,bean.guidUserID,bean.Phone);
            }
        });
    }

    /**
     * Sends the tapped expert's ids and the current selection lists to the detail activity.
     * Starting it through the host activity means request code 1 is delivered to that activity's
     * result callback, not to this fragment.
     */
    private void intentUserInfoActivity(RecommendEntity.BodyBean.ListBean bean, int position, boolean isSelect) {
        Intent intent = new Intent(getActivity(), ExpertPoolEditorialOfficeActivity.class);
        intent.setAction(ExpertFromWhereEnum.BJBU.getValue());
        intent.putExtra("guidUserID", bean.guidUserID);
        intent.putExtra("userid", bean.userid);
        intent.putExtra("phone", bean.Phone);
        intent.putExtra("expertList", (Serializable) expertList);
        intent.putExtra("authorList", (Serializable) authorList);
        intent.putExtra("expertStatue", (Serializable) expertStatueList);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("isSelected", isSelect);
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the latest request stops its callbacks from touching views after the fragment
        // is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
