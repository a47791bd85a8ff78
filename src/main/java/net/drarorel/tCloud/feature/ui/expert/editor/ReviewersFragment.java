/*
 * Shows every reviewer returned for the current magazine in one request and marks the ones already
 * chosen for the paper. onViewCreated reads the chosen experts and authors from the host
 * activity's intent, creates the adapter, starts the request and then sets the click listeners.
 * Unlike the recommend list, there is no paging, refresh or progress bar. A row tap opens the
 * expert detail screen, and the select button forwards the expert and the shared lists to
 * SelectExpertHelper.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.expert.AllExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertHelper;
import net.drarorel.tCloud.feature.ui.expert.editor.adapter.ReviewersAdapter;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.Tools;

/**
 * @describe：编委评审人
 */
public class ReviewersFragment extends BaseFragment {
    /**
     * Plain RecyclerView, set by ReviewersFragment_ViewBinding.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    TextView nullView;
    private ReviewersAdapter adapter;
    /**
     * Current magazine id; together with the url path, it is the only value sent with the request.
     */
    private String mid;
    private String path;
    private Disposable subscribe;
    /**
     * Experts already chosen, as maps keyed by "guid"; filled only when the intent type is not
     * "1".
     */
    private List<Map<String, String>> expertList;
    private List<Map<String, String>> authorList;
    /**
     * Chosen experts with their status, filled only when the type is "1"; consulted only when
     * expertList is null or empty.
     */
    private List<ExpertStatueListEntity> expertStatueList;
    private String instanceId;
    private String type;
    private SelectExpertHelper helper;

    public static ReviewersFragment newInstance() {
        return new ReviewersFragment();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_reviewers;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mid = LoginUser.getInstance().getCurrentMagazineID();
        path = LoginUser.getInstance().getMagazineUrlPath();
        getH5IntentData();
        initRecyclerView();
        init();
        // Setting the listener after init still comes before any rows, because results arrive in a
        // later main-thread callback.
        adapter.setOnClickListener(new ReviewersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AllExpertEntity.BodyBean data, int position, boolean isSelect) {
                intentUserInfoActivity(data, position, isSelect);
            }

            @Override
            public void onSelectClick(AllExpertEntity.BodyBean data, int position) {
                // updateData must come before selectIntentH5 so that the shared helper acts on
                // this screen's lists and the tapped position.
                helper = SelectExpertHelper.getInstance();
                helper.updateData(authorList, expertList, expertStatueList, instanceId, type, getActivity(), position);
                helper.selectIntentH5(data.userid, data.unit, data.username, data.guidUserID, data.Phone);
            }
        });
    }

    /**
     * Started from the activity with request code 1, so the host activity, not this fragment,
     * receives the result.
     */
    private void intentUserInfoActivity(AllExpertEntity.BodyBean data, int position, boolean isSelect) {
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

    /**
     * Reads the same intent extras as RecommendFragment except the paper id; the type extra must
     * be present.
     */
    private void getH5IntentData() {
        Gson gson = new Gson();
        Intent data = getActivity().getIntent();
        type = data.getStringExtra("type");
        String current_list = data.getStringExtra("list");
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
        List<ExpertViewModel> list = new ArrayList<>();
        adapter = new ReviewersAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        // When offline, only the empty view and a toast are shown; nothing retries the request
        // later.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            nullView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            return;
        }
        // Fetched on the io scheduler and delivered on the main thread, where the adapter and
        // views are changed.
        subscribe = HttpManager.getInstance().cEditApiService.getReViewers(
                path, mid
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            // Rows are shown only for code "200" with at least one entry.
                            // Otherwise, and on any error, the empty view is made visible while
                            // the list keeps its current visibility.
                            if (entity.Head.RspCode.equals("200") && entity.Body != null && entity.Body.size() > 0) {
                                List<AllExpertEntity.BodyBean> data = entity.Body;
                                List<ExpertViewModel> models = new ArrayList<>();
                                setSelectState(data, models);
                                adapter.setList(models);
                            } else {
                                nullView.setVisibility(View.VISIBLE);
                            }
                        },
                        e -> nullView.setVisibility(View.VISIBLE)
                );
    }

    /**
     * Adds one model per reviewer, marked selected when its guidUserID matches a chosen expert.
     * For example, with chosen guids [A, B], reviewer A matches at j=0 and is marked true.
     * Reviewer D misses at the last index and is marked false.
     */
    private void setSelectState(List<AllExpertEntity.BodyBean> data, List<ExpertViewModel> models) {
        for (int i = 0; i < data.size(); i++) {
            if (expertList != null && expertList.size() > 0) {
                for (int j = 0; j < expertList.size(); j++) {
                    if (expertList.get(j).get("guid").equals(data.get(i).guidUserID)) {
                        models.add(new ExpertViewModel(data.get(i), true));
                        break;
                    } else if (j == expertList.size() - 1) {
                        models.add(new ExpertViewModel(data.get(i), false));
                    }
                }
            } else if (expertStatueList != null && expertStatueList.size() > 0) {
                for (int j = 0; j < expertStatueList.size(); j++) {
                    if (expertStatueList.get(j).guid.equals(data.get(i).guidUserID)) {
                        models.add(new ExpertViewModel(data.get(i), true));
                        break;
                    } else if (j == expertStatueList.size() - 1) {
                        models.add(new ExpertViewModel(data.get(i), false));
                    }
                }
            } else {
                models.add(new ExpertViewModel(data.get(i), false));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the device was offline and no request was made.
        if (subscribe != null) subscribe.dispose();
    }
}
