/*
 * Lists the editorial office's editors from the server ten per page and lets the user filter by
 * name, unit, research field and direction. Editors already chosen, according to a JSON list
 * passed in the intent, are marked. initData reads the login and intent values before the first
 * request, because the request uses them. init then serves first load, refresh, load-more and
 * search, steered by the flags isFirst, isLoad, isSearch and isReset. Choosing an editor goes
 * through SelectExpertHelper, and a selection result from the detail screen is passed on to this
 * screen's caller.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import net.drarorel.network.api.response.entities.expert.AllExpertEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.feature.ui.expert.editor.AllExpertFragment;
import net.drarorel.tCloud.feature.ui.expert.editor.ExpertViewModel;
import net.drarorel.tCloud.feature.ui.expert.editor.adapter.AllExpertAdapter;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.Tools;

public class SelectEditorActivity extends BaseActivity {
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.null_view)
    TextView nullView;
    @BindView(R.id.x_recyclerview)
    XRecyclerView recyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_field)
    EditText etField;
    @BindView(R.id.et_direction)
    EditText etDirection;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_search_item)
    RelativeLayout rlSearchItem;
    @BindView(R.id.search_item)
    ScrollView searchItem;

    public static final String IS_EDITOR = "isEditor";
    /**
     * When the detail screen returns this code, it is passed unchanged to this screen's caller;
     * onActivityResult checks only this value, not the request code.
     */
    public static final int SELECT_EXPERT_RESULT_CODE = 201;
    public static final int SELECT_EXPERT_REQUEST_CODE = 1;
    private String mid, uid, roleId, path, pid, type;
    /**
     * isFirst stays true until the first successful response. isLoad marks a load-more in
     * progress, and isSearch marks a confirmed filter. isReset marks a reset or an all-empty
     * filter and is read by the next confirm.
     */
    private boolean isFirst, isLoad, isSearch, isReset;
    /**
     * Pages start at 1. Load-more raises the page before the request, and an offline or failed
     * load-more lowers it again.
     */
    private int curPage = 1;                  // 当前页
    private String name = "";               // 用户名
    private String unit = "";               //单位
    private String field = "";              //研究领域
    private String direction = "";          //研究方向
    private List<Map<String, String>> expertList;
    private List<Map<String, String>> authorList;
    private SelectExpertHelper helper;
    private AllExpertAdapter adapter;
    private Disposable subscribe;

    public static AllExpertFragment newInstance() {
        return new AllExpertFragment();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_select_editor;
    }

    @Override
    protected void initTitleBar(TitleBar titlebar) {
        //初始化标题栏
        titlebar.setTitle("编辑部库");
        titlebar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titlebar.setLeftClickListener(v -> this.finish());
    }

    @Override
    public void initData() {
        mid = LoginUser.getInstance().getCurrentMagazineID();
        uid = LoginUser.getInstance().magazineUserId;
        roleId = LoginUser.getInstance().currentRoleID;
        path = LoginUser.getInstance().getMagazineUrlPath();
        isFirst = true;
        helper = SelectExpertHelper.getInstance();
        // This must run before init, because pid comes from the intent and is sent with the first
        // request.
        getH5IntentData();
        initRecyclerView();
        init();
        setListener();

    }

    private void getH5IntentData() {
        Gson gson = new Gson();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String listJson = intent.getStringExtra("list");
        String idJson = intent.getStringExtra("paperId");
        // The paperId extra loses its first and last characters, so a quoted value such as "42"
        // becomes 42; when the extra is absent, pid stays null.
        if (idJson != null) {
            pid = idJson.substring(1, idJson.length() - 1);
        }
        // Gson returns null for a null string, so expertList or authorList is null, not empty,
        // when its extra is missing.
        expertList = gson.fromJson(listJson, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        authorList = gson.fromJson(intent.getStringExtra("authorList"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private void initRecyclerView() {
        List<ExpertViewModel> data = new ArrayList<>();
        adapter = new AllExpertAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter);
    }


    private void init() {
        // When offline, only the empty view is shown. A pending load-more gives back its page, so
        // page 3 goes back to 2 and the next attempt asks for the same page. The spinners are
        // stopped either way.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            nullView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rlSearchItem.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            if (isLoad) {
                isLoad = false;
                curPage -= 1;
            }
            refreshAndLoadFinish();
            return;
        }
        LoadingUtil.showProgressDialog(this, "loading");
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("uid", uid);
        map.put("pid", pid);
        map.put("roleid", roleId);
        map.put("username", name);
        map.put("unit", unit);
        map.put("researchInterestAndField", field);
        map.put("researchDirection", direction);
        map.put("pageRows", "10");
        // The request runs on the io scheduler and its callbacks on the main thread, where views
        // may be changed. The Disposable is kept so onDestroy can cancel it.
        subscribe = HttpManager.getInstance()
                .cEditApiService
                .getEditorList(path, map, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allExpertEntity -> {
                    // Only a 200 code with a non-empty body counts as data; an empty body goes
                    // down the same branch as a failed lookup.
                    if (allExpertEntity.Head.RspCode.equals("200") && allExpertEntity.Body != null && allExpertEntity.Body.size() > 0) {
                        List<AllExpertEntity.BodyBean> body = allExpertEntity.Body;
                        List<ExpertViewModel> data = new ArrayList<>();
                        setSelectState(body, data);
                        // A load-more appends the page and clears isLoad; a first load, refresh or
                        // search replaces the whole list.
                        if (isLoad) {
                            adapter.addData(data);
                            isLoad = false;
                        } else {
                            adapter.setList(data);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        nullView.setVisibility(View.GONE);
                    } else {
                        // With nothing on the very first load, the search bar is hidden and the
                        // empty view is shown.
                        if (isFirst) {
                            rlSearchItem.setVisibility(View.GONE);
                            nullView.setVisibility(View.VISIBLE);
                        }
                        // An empty load-more only shows a no-more-items toast and keeps the
                        // current rows. An empty search hides the list behind the empty view.
                        if (isLoad) {
                            Tools.showToast(this, "没有更多了");
                            isLoad = false;
                        } else if (isSearch) {
                            nullView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Every successful response ends the first-load state, closes an open search
                    // panel and stops both spinners.
                    isFirst = false;
                    closeSearch();
                    refreshAndLoadFinish();
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    // On error, a pending load-more gives back its page number as in the offline
                    // case, and the list is replaced by the empty view.
                    if (isLoad) {
                        isLoad = false;
                        curPage -= 1;
                    }
                    hideSearchAndShowNullView();
                    refreshAndLoadFinish();
                    LoadingUtil.closeProgressDialog();
                });
    }

    private void setListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoad = false;
                curPage = 1;
                init();
            }

            @Override
            public void onLoadMore() {
                isLoad = true;
                curPage += 1;
                init();
            }
        });

        adapter.setOnClickListener(new AllExpertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AllExpertEntity.BodyBean item, int position, boolean isSelected) {
                intentUserInfoActivity(item, position, isSelected);
            }

            @Override
            public void onSelectClick(AllExpertEntity.BodyBean item, int position) {
                // The helper is switched to editor mode and given both lists, the type, this
                // activity and the row position. Only then does selectIntentH5 receive the chosen
                // editor's ids, unit, name and phone.
                helper.isEditor(true);
                helper.updateData(authorList, expertList, null, "", type, SelectEditorActivity.this, position);
                helper.selectIntentH5(item.userid, item.unit, item.username, item.guidUserID, item.Phone);
            }
        });
    }

    /**
     * An item is marked selected when its guidUserID equals the guid of some expertList entry;
     * with no list, all items are unselected. Entries without a guid match no item.
     */
    private void setSelectState(List<AllExpertEntity.BodyBean> body, List<ExpertViewModel> data) {
        for (int i = 0; i < body.size(); i++) {
            if (expertList != null && expertList.size() > 0) {
                for (int j = 0; j < expertList.size(); j++) {
                    String expertId = expertList.get(j).get("guid");
                    if (expertId != null && expertId.equals(body.get(i).guidUserID)) {
                        data.add(new ExpertViewModel(body.get(i), true));
                        break;
                    } else if (j == expertList.size() - 1) {
                        data.add(new ExpertViewModel(body.get(i), false));
                    }
                }
            } else {
                data.add(new ExpertViewModel(body.get(i), false));
            }
        }
    }

    private void intentUserInfoActivity(AllExpertEntity.BodyBean item, int position, boolean isSelected) {
        // Opens the detail screen for one editor with the selection lists, position, current state
        // and the IS_EDITOR flag set; its answer comes back through onActivityResult.
        Intent intent = new Intent(this, ExpertPoolEditorialOfficeActivity.class);
        intent.setAction((ExpertFromWhereEnum.BJBU).getValue());
        intent.putExtra("guidUserID", item.guidUserID);
        intent.putExtra("userid", item.userid);
        intent.putExtra("phone", item.Phone);
        intent.putExtra("expertList", (Serializable) expertList);
        intent.putExtra("authorList", (Serializable) authorList);
        intent.putExtra("expertStatue", (Serializable) null);
        intent.putExtra("instanceId", "");
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("isSelected", isSelected);
        intent.putExtra(IS_EDITOR, true);
        startActivityForResult(intent, SELECT_EXPERT_REQUEST_CODE);
    }

    private void hideSearchAndShowNullView() {
        // The search bar is hidden only while nothing has loaded yet; later failures keep it
        // available.
        if (isFirst) {
            rlSearchItem.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.GONE);
        nullView.setVisibility(View.VISIBLE);
    }

    private void refreshAndLoadFinish() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.text_view, R.id.btn_reset, R.id.btn_confirm, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_view:
                // The search trigger stays disabled while the panel is open; closeSearch enables
                // it again.
                textView.setEnabled(false);
                searchItem.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_reset:
                etName.setText("");
                etUnit.setText("");
                etField.setText("");
                etDirection.setText("");
                // Reset clears the boxes and the stored filters but sends no request; isReset
                // makes the next confirm reload without search mode.
                isReset = true;
                cleanSearchContent();
                Tools.showToast(this, "重置成功");
                break;
            case R.id.btn_confirm:

                // 判空
                name = etName.getText().toString().trim();
                unit = etUnit.getText().toString().trim();
                field = etField.getText().toString().trim();
                direction = etDirection.getText().toString().trim();

                // Confirming with all four boxes empty is treated like a reset.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(unit)
                        && TextUtils.isEmpty(field) && TextUtils.isEmpty(direction)) {
                    isReset = true;
                }

                // isReset is used once. The confirm after a reset reloads as a plain list, and any
                // other confirm reloads as a search whose empty result shows the empty view.
                if (isReset) {
                    isReset = false;
                    isSearch = false;
                } else {
                    isSearch = true;
                }
                curPage = 1;
                init();
                break;
            case R.id.close:
                closeSearch();
                break;
        }
    }

    private void closeSearch() {
        // It acts only when the panel is open, so the response handler can call it after every
        // load.
        if (searchItem.getVisibility() == View.VISIBLE) {
            textView.setEnabled(true);
            searchItem.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
    }

    private void cleanSearchContent() {
        name = "";
        unit = "";
        field = "";
        direction = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's data goes straight to the caller that opened this screen, and this
        // screen closes.
        if (resultCode == SELECT_EXPERT_RESULT_CODE) {
            setResult(SELECT_EXPERT_RESULT_CODE, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks from touching views after destruction. helper.destroy sits in
        // the same branch, so it runs only once a request has been started.
        if (subscribe != null) {
            subscribe.dispose();
            helper.destroy();
        }
    }
}
