/*
 * Reads the chosen experts and authors from the host activity's intent, then loads the editorial
 * office's experts ten at a time on an IO thread and shows each page on the main thread. Each row
 * is marked by whether its guid is among the chosen experts. Pull-to-refresh restarts at page 1
 * and replaces the rows; load-more asks for the next page and appends. A row tap opens the expert
 * page and a select tap goes to SelectExpertHelper, and both carry the same lists, instance id and
 * type.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import net.drarorel.network.api.response.entities.expert.AllExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertHelper;
import net.drarorel.tCloud.feature.ui.expert.editor.adapter.AllExpertAdapter;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

/**
 * @describe：全部专家
 * All experts of the editorial office, page by page; the ones already chosen for the manuscript
 * are marked. A row opens the expert's page, "select" passes the expert back to the detail page.
 */
public class AllExpertFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.null_view)
    TextView nullView;
    private AllExpertAdapter adapter;
    /**
     * The magazine id and URL path of the logged-in user are fixed at view creation and sent with
     * every page request.
     */
    private String mid;
    private String path;
    /**
     * 1-based page number: refresh sets it to 1, load-more increments it, and a failed later page
     * steps it back.
     */
    private int curPage = 1;
    /**
     * Holds only the latest request; onDestroy disposes it so no callback touches the views after
     * the fragment is gone.
     */
    private Disposable subscribe;
    /**
     * getH5IntentData fills either this or expertStatueList, depending on type; both are passed on
     * unchanged to the expert page and to SelectExpertHelper.
     */
    private List<Map<String, String>> expertList;
    private List<Map<String, String>> authorList;
    private List<ExpertStatueListEntity> expertStatueList;
    private String instanceId;
    private String type;

    public static AllExpertFragment newInstance() {
        return new AllExpertFragment();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mid = LoginUser.getInstance().getCurrentMagazineID();
        path = LoginUser.getInstance().getMagazineUrlPath();
        // Must run before load, because isChosen reads the lists this fills.
        getH5IntentData();
        adapter = new AllExpertAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                curPage += 1;
                load();
            }
        });
        adapter.setOnClickListener(new AllExpertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AllExpertEntity.BodyBean data, int position, boolean isSelect) {
                Intent intent = new Intent(getActivity(), ExpertPoolEditorialOfficeActivity.class);
                intent.setAction(ExpertFromWhereEnum.BJBU.getValue());
                intent.putExtra("guidUserID", data.guidUserID);
                intent.putExtra("userid", data.userid);
                intent.putExtra("phone", data.Phone);
                // The cast selects the Serializable overload of putExtra; a list that was never
                // parsed goes as a null extra.
                intent.putExtra("expertList", (Serializable) expertList);
                intent.putExtra("authorList", (Serializable) authorList);
                intent.putExtra("expertStatue", (Serializable) expertStatueList);
                intent.putExtra("instanceId", instanceId);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                intent.putExtra("isSelected", isSelect);
                // Started from the activity, so the result for request code 1 reaches the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 1);
            }

            @Override
            public void onSelectClick(AllExpertEntity.BodyBean data, int position) {
                SelectExpertHelper helper = SelectExpertHelper.getInstance();
                // The helper receives the current lists and the row position before it builds the
                // selection from this expert.
                helper.updateData(authorList, expertList, expertStatueList, instanceId, type, getActivity(), position);
                helper.selectIntentH5(data.userid, data.unit, data.username, data.guidUserID, data.Phone);
            }
        });
        load();
    }

    /** Reads what the detail page handed over: type, the chosen experts (or their states) and the authors. */
    private void getH5IntentData() {
        Gson gson = new Gson();
        // Read from the host activity's intent, so the fragment relies on the extras that activity
        // was started with.
        Intent data = getActivity().getIntent();
        type = data.getStringExtra("type");
        String currentList = data.getStringExtra("list");
        // Type "1" reads the list as expert states plus an instance id; any other type, null
        // included, reads it as plain expert maps.
        if ("1".equals(type)) {
            instanceId = data.getStringExtra("instanceid");
            // Gson returns null for a missing extra, leaving the list null; isChosen allows for
            // that.
            expertStatueList = gson.fromJson(currentList, new TypeToken<List<ExpertStatueListEntity>>() {
            }.getType());
        } else {
            expertList = gson.fromJson(currentList, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        authorList = gson.fromJson(data.getStringExtra("authorList"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private void load() {
        Map<String, String> table = new HashMap<>();
        table.put("mid", mid);
        // Ten rows per page; the page number is passed to the call on its own.
        table.put("pageRows", "10");
        subscribe = HttpManager.getInstance().cEditApiService.getAllExpert(path, table, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A page counts only when RspCode is "200" and there is at least one row;
                    // anything else is handled as no data.
                    if ("200".equals(entity.Head.RspCode) && entity.Body != null && entity.Body.size() > 0) {
                        List<ExpertViewModel> models = new ArrayList<>();
                        for (AllExpertEntity.BodyBean bean : entity.Body) {
                            models.add(new ExpertViewModel(bean, isChosen(bean.guidUserID)));
                        }
                        // Page 1 replaces the rows, so a refresh drops the pages loaded before it;
                        // later pages are appended.
                        if (curPage == 1) {
                            adapter.setList(models);
                        } else {
                            adapter.addData(models);
                        }
                        nullView.setVisibility(View.GONE);
                    } else if (curPage == 1) {
                        nullView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                    // Both completion calls run because this one handler serves refresh and
                    // load-more alike.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }, e -> {
                    // Stepping back makes the next load-more ask for the failed page again: if
                    // page 3 fails, curPage drops to 2 and the next swipe requests 3.
                    if (curPage > 1) {
                        curPage -= 1;
                    } else {
                        nullView.setVisibility(View.VISIBLE);
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                });
    }

    /** An expert is chosen when its guid is in the chosen experts, or in their states for type "1". */
    private boolean isChosen(String guid) {
        // A null guid never matches. Both lists are searched, though getH5IntentData fills only
        // one of them.
        if (expertList != null) {
            for (Map<String, String> expert : expertList) {
                if (guid != null && guid.equals(expert.get("guid"))) {
                    return true;
                }
            }
        }
        if (expertStatueList != null) {
            for (ExpertStatueListEntity statue : expertStatueList) {
                if (guid != null && guid.equals(statue.guid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) subscribe.dispose();
    }
}
