/*
 * Shows a paged list of recommended reviewers for one paper and marks the ones already chosen.
 * onViewCreated runs four steps in order: it reads the host activity's intent (paper id, type,
 * chosen experts, authors), builds an empty adapter, sends the first request, then wires the
 * listeners. init and setListener need the adapter and the parsed lists, which is why the order
 * matters. Pull-to-refresh and load-more change curpage and isLoad and call init again, and the
 * response callback either replaces or appends rows. A row tap opens an expert detail screen, and
 * the select button hands the expert and the shared lists to SelectExpertHelper.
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
import net.drarorel.tCloud.feature.ui.expert.editor.adapter.RecommendAdapter;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.Tools;

/**
 * @describe：推荐审稿人页面
 */
public class RecommendFragment extends BaseFragment {

    /**
     * Set by RecommendFragment_ViewBinding from the inflated layout and set back to null when the
     * bindings are cleared.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.null_view)
    TextView nullView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private RecommendAdapter adapter;
    private String roleId;
    private String paperId;
    /**
     * Experts already chosen, as maps whose "guid" entry is matched against each row's guidUserID;
     * filled only when the intent type is not "1".
     */
    private List<Map<String, String>> expertList;
    private List<Map<String, String>> authorList;
    /**
     * Chosen experts with their status, filled only when the type is "1"; setSelectState checks it
     * only when expertList is null or empty.
     */
    private List<ExpertStatueListEntity> expertStatueList;
    private String instanceId;
    private String type;
    /**
     * Page number sent with each request, starting at 1; it is raised before a load-more and
     * lowered again when that load cannot run or fails.
     */
    private int curpage = 1;
    /**
     * True while a load-more request is pending, so the response appends rows instead of replacing
     * them; it is cleared once that response or failure is handled.
     */
    private boolean isLoad;
    /**
     * Starts empty and takes the type the server returns with each non-empty page, which is sent
     * back as the "type" parameter of the next request.
     */
    private String dataType;
    private String path;
    /**
     * Subscription of the latest request, disposed in onDestroy so no callback touches the views
     * afterwards.
     */
    private Disposable subscribe;
    private SelectExpertHelper helper;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        path = LoginUser.getInstance().getMagazineUrlPath();
        dataType = "";
        // The intent data and the adapter must exist before init fires the request and before
        // setListener attaches to the adapter.
        getH5IntentData();
        initRecyclerView();
        init();
        setListener();
    }

    private void getH5IntentData() {
        Gson gson = new Gson();
        Intent data = getActivity().getIntent();
        type = data.getStringExtra("type");
        String current_list = data.getStringExtra("list");
        paperId = data.getStringExtra("paperId");
        // Drops the first and last character of the extra, so a value like xabcx becomes abc; the
        // extra must be present and at least two characters long.
        paperId = paperId.substring(1, paperId.length() - 1);
        // The type extra must be present: "1" means the list extra holds ExpertStatueListEntity
        // objects plus an instance id, and any other value means plain string maps.
        if (type.equals("1")) {
            instanceId = data.getStringExtra("instanceid");
            expertStatueList = gson.fromJson(current_list, new TypeToken<List<ExpertStatueListEntity>>() {
            }.getType());
        } else {
            expertList = gson.fromJson(current_list, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        String author_list = data.getStringExtra("authorList");
        authorList = gson.fromJson(author_list, new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private void initRecyclerView() {
        List<RecommendAndHistoryViewModel> list = new ArrayList<>();
        adapter = new RecommendAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        // When offline, a pending load-more is undone (curpage goes back by one) and both list
        // indicators are stopped, so the user can pull again.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showNullView();
            progressBar.setVisibility(View.GONE);
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            if (isLoad) {
                curpage = curpage - 1;
                isLoad = false;
            }
            refreshAndLoadFinish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Ten rows per page; the page number is passed as a separate argument.
        map.put("pageRows", "10");
        map.put("token", LoginUser.getInstance().token);
        map.put("roleid", LoginUser.getInstance().currentRoleID);
        map.put("mid", LoginUser.getInstance().currentMagazineID);
        map.put("paperid", paperId);
        map.put("type", dataType);
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where the views are changed.
        subscribe = HttpManager.getInstance().cEditApiService.getRecommendExpert(path, map, curpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A page counts only with code "200" and at least one row; on a load-more the
                    // new rows are appended, otherwise they replace the whole list.
                    if (entity.Head.RspCode.equals("200") && entity.Body != null && entity.Body.list.size() > 0) {
                        List<RecommendEntity.BodyBean.ListBean> data = entity.Body.list;
                        List<RecommendAndHistoryViewModel> models = new ArrayList<>();
                        setSelectState(data, models);
                        dataType = entity.Body.type;
                        if (isLoad) {
                            adapter.addData(models);
                            isLoad = false;
                        } else {
                            adapter.setList(models);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        nullView.setVisibility(View.GONE);
                    } else {
                        // An empty page during load-more only reports that there are no more rows;
                        // on a first load or a refresh it shows the empty view.
                        if (isLoad) {
                            Tools.showToast(getActivity(), "没有更多了");
                            isLoad = false;
                        } else {
                            showNullView();
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    refreshAndLoadFinish();
                }, e -> {
                    // On failure a load-more is undone, so page 3 falls back to 2 and the next
                    // load-more asks for 3 again; otherwise the empty view is shown. The try block
                    // prints any exception raised here instead of letting it leave the callback.
                    try {
                        progressBar.setVisibility(View.GONE);
                        refreshAndLoadFinish();
                        if (isLoad) {
                            curpage = curpage - 1;
                            isLoad = false;
                        } else {
                            showNullView();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
    }


    /**
     * Adds exactly one model per row, marked selected when its guidUserID matches a chosen expert.
     * For example, with chosen guids [A, B], row B matches at j=1 and is marked true. Row C misses
     * at j=0 and again at the last index j=1, so it is marked false. With no chosen list at all,
     * every row is marked false.
     */
    private void setSelectState(List<RecommendEntity.BodyBean.ListBean> data, List<RecommendAndHistoryViewModel> models) {
        for (int i = 0; i < data.size(); i++) {
            if (expertList != null && expertList.size() > 0) {
                for (int j = 0; j < expertList.size(); j++) {
                    if (expertList.get(j).get("guid").equals(data.get(i).guidUserID)) {
                        models.add(new RecommendAndHistoryViewModel(data.get(i), true));
                        break;
                    } else if (j == expertList.size() - 1) {
                        models.add(new RecommendAndHistoryViewModel(data.get(i), false));
                    }
                }
            } else if (expertStatueList != null && expertStatueList.size() > 0) {
                for (int j = 0; j < expertStatueList.size(); j++) {
                    if (expertStatueList.get(j).guid.equals(data.get(i).guidUserID)) {
                        models.add(new RecommendAndHistoryViewModel(data.get(i), true));
                        break;
                    } else if (j == expertStatueList.size() - 1) {
                        models.add(new RecommendAndHistoryViewModel(data.get(i), false));
                    }
                }
            } else {
                models.add(new RecommendAndHistoryViewModel(data.get(i), false));
            }

        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicator, whichever one was running.
     */
    private void refreshAndLoadFinish() {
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
                // A refresh starts again at page 1 and replaces the list; dataType keeps the value
                // from the last page.
                isLoad = false;
                curpage = 1;
                init();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; init lowers it again if the load fails or
                // cannot start.
                isLoad = true;
                curpage = curpage + 1;
                init();
            }
        });
        adapter.setOnClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecommendEntity.BodyBean.ListBean data, int position, boolean isSelect) {
                intentUserInfoActivity(data, position, isSelect);
            }

            @Override
            public void onSelectClick(RecommendEntity.BodyBean.ListBean data, int position) {
                // The helper is shared, so updateData must run first, so that the selection is
                // built from this screen's lists and the tapped position.
                helper = SelectExpertHelper.getInstance();
                helper.updateData(authorList, expertList, expertStatueList, instanceId, type, getActivity(), position);
                helper.selectIntentH5(data.userid, data.unit, data.username, data.guidUserID, data.Phone);
            }
        });
    }

    /**
     * Passes the row's ids and this screen's selection state to the detail screen. It is started
     * from the activity with request code 1, so the result arrives in the activity's
     * onActivityResult, not in this fragment's.
     */
    private void intentUserInfoActivity(RecommendEntity.BodyBean.ListBean data, int position, boolean isSelect) {
        Intent intent = new Intent(getActivity(), ExpertPoolEditorialOfficeActivity.class);
        intent.setAction(ExpertFromWhereEnum.BJBU.getValue());
        intent.putExtra("guidUserID", data.guidUserID);
        intent.putExtra("userid", data.userid);
        intent.putExtra("phone", data.Phone);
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
        // Null when init returned early because the device was offline.
        if (subscribe != null) subscribe.dispose();
    }
}
