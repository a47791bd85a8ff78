/*
 * Shows recommended magazines, preceded by the magazines the logged-in user follows when there are
 * any. initData, a swipe-to-refresh and a successful return from the journal search all call
 * getData. getData requests the first page of recommendations off the main thread and, back on the
 * main thread, stores a non-empty result in recoList. showSuccess then rebuilds the shared data
 * list section by section through loadAttentionData, loadRecoTitle and loadRecoData, and the last
 * of these creates the adapter or hands it the rebuilt list depending on currentAction. A follow
 * change reported by the adapter rebuilds the same list from the cached recoList without a new
 * request.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.AdapterDataMapper;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.AdapterData;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.VisitorLiteratureAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

/**
 * 推荐期刊 activity
 */
public class MagazineRecommendedActivity extends BaseActivity implements
        VisitorLiteratureAdapter.AdapterActionListener {


    @BindView(R.id.et_fm_literature_search)
    EditText mEtFmLiteratureSearch;
    @BindView(R.id.xrv_fm_literature)
    RecyclerView mXrvFmLiterature;
    @BindView(R.id.srl_fm)
    SwipeRefreshLayout mSwipe;

    /**
     * Action codes stored in currentAction; loadRecoData only tells ACTION_INIT apart from the
     * other two.
     */
    private static int ACTION_INIT = 0;
    private static int ACTION_REFRESH = 1;
    private static int ACTION_ATTENTION = 2;
    /**
     * Rows per page; mCurPage stays 1 in this class, so each request asks for the first five
     * recommendations.
     */
    private static final String PAGE_ROW = "5";
    /**
     * Request code for the search screen; onActivityResult refreshes only when this code comes
     * back with RESULT_OK.
     */
    private static final int ACTIVITY_RESCODE = 600;//启动activity RESCODE
    /**
     * The one list given to the adapter; each rebuild clears it and adds the sections back in
     * display order.
     */
    private List<AdapterData> data = new ArrayList<>();
    private VisitorLiteratureAdapter mVisitorLiteratureAdapter;
    private int mCurPage = 1;
    /**
     * Written by getData and onAttentionAction and read later by loadRecoData, so it has to be set
     * before a rebuild starts.
     */
    private int currentAction;
    /**
     * Replaced only when a response has entries, so an empty response leaves the previous
     * recommendations for onAttentionAction to reuse.
     */
    private List<Magazine> recoList;
    private List<Magazine> attenList;
    private LinearLayoutManager mVisitorLinearLayoutManager;

    public static Intent getCallIntent(Context context) {
        Intent intent = new Intent(context, MagazineRecommendedActivity.class);
        return intent;
    }


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_literature_no_binding;
    }

    @Override
    protected void initTitleBar(TitleBar mBaseTitlebar) {
        mBaseTitlebar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // The back arrow goes through onBackPressed, so it follows the same "from" routing as the
        // system back key.
        mBaseTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mBaseTitlebar.setTitle("推荐期刊");
    }

    @Override
    protected void setViews() {
        super.setViews();
        mTitleBar.setTitle(R.string.text_reco_magazine);
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that opens
        // SearchJournalActivity for a result instead of taking text.
        mEtFmLiteratureSearch.setInputType(InputType.TYPE_NULL);
        mEtFmLiteratureSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = SearchJournalActivity.getCallIntent(MagazineRecommendedActivity.this);
                startActivityForResult(intent, ACTIVITY_RESCODE);
            }
        });
        mVisitorLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mXrvFmLiterature.setLayoutManager(mVisitorLinearLayoutManager);
        mXrvFmLiterature.setHasFixedSize(true);
        mXrvFmLiterature.addItemDecoration(new CommonItemDecoration(this, 3));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshAction();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first in every case; then the "from" extra picks the next
        // screen. A launch from the register screen continues to the login screen, one from the
        // login screen continues to the home screen, and any other value or none only finishes.
        if (RegisterActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (LoginActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))) { //登录
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }


    /**
     * 获取推荐期刊及已关注期刊
     *
     * @param action
     */
    private void getData(int action) {
        currentAction = action;
        // The dialog is closed in onNext and again through closeLoadView in onError and
        // onComplete, so it goes away whichever way the request ends.
        LoadingUtil.showProgressDialog(this, "");
        //获取推荐期刊
        HttpManager.getInstance().tCloutApiService.getRecommenedMagazines(
                String.valueOf(mCurPage),
                PAGE_ROW,
                "",
                "").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                    @Override
                    public void onNext(GenericResponse<AllRegisteredMagazine> response) {
                        super.onNext(response);
                        LoadingUtil.closeProgressDialog();
                        List<Magazine> list = response.Body.magazineList;
                        // An empty or missing list shows the network error toast and leaves
                        // recoList and the current rows unchanged.
                        if (null == list || list.isEmpty()) {
                            showError();
                        } else {
                            /**
                             * 拼接推荐期刊,根据已关注期刊填充关注状态
                             */
                            recoList = list;
                            // showSuccess builds the rows immediately; the attention flags below
                            // are written to these same Magazine objects only after that.
                            showSuccess();
                        }
                        // With no logged-in user or no list, the flags stay as the server sent
                        // them.
                        if (LoginUser.getInstance() == null || list == null)
                            return;
                        // Decided once for the whole page: with no followed magazines every item
                        // gets "2"; otherwise each item's state comes from LoginUserHelp by its
                        // magazineId.
                        boolean isEmpty = JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList);
                        for (Magazine magazine : list) {
                            if (!isEmpty) {
                                magazine.isAttended = LoginUserHelp.getInstance().getStateByMagazineID(magazine.magazineId);
                            } else {
                                magazine.isAttended = "2";
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both the dialog and the swipe spinner before the toast, so a
                        // failed pull-to-refresh does not keep spinning.
                        closeLoadView();
                        showError();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // On success this is where the swipe spinner stops, since onNext only
                        // closes the dialog.
                        closeLoadView();
                        super.onComplete();

                    }
                });
    }

    /**
     * The refresh check lets this run after requests not started by a swipe, and a second call
     * changes nothing.
     */
    private void closeLoadView() {
        LoadingUtil.closeProgressDialog();
        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * 网络请求error提示
     */
    private void showError() {
        showToastByStr(getString(R.string.internet_error));
    }

    /**
     * 展示toast
     *
     * @param str
     */
    private void showToastByStr(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private void showSuccess() {
        // Clearing first makes each rebuild replace the rows rather than append a second copy.
        data.clear();
        //加入关注期刊数据
        loadAttentionData();
    }

    /**
     * 加入关注期刊栏目标题
     */
    private void loadAttentionTitle() {
        // Adds only the title row; loadAttentionData adds the attended items right after it.
        data.add(AdapterDataMapper.transformMagazineRecoTitleData(
                getString(R.string.text_attention_magazine),
                R.layout.item_magazine_reco_title,
                false, false));
    }

    /**
     * 加入推荐期刊栏目标题
     */
    private void loadRecoTitle() {
        // The title goes in before loadRecoData adds the items, and loadRecoData passes the list
        // to the adapter, so this call must stay last in each rebuild.
        data.add(AdapterDataMapper.transformMagazineRecoTitleData(
                getString(R.string.text_hot_recommmendation),
                R.layout.item_magazine_reco_title, true, false));
        //加入推荐期刊栏目数据
        loadRecoData();
    }

    /**
     * 加入推荐期刊栏目数据
     */
    private void loadRecoData() {
        // If currentAction is ACTION_INIT while an adapter already exists, initListView returns
        // early and setData is not called with the refilled list.
        data.addAll(AdapterDataMapper.transformMagazines(recoList, R.layout.item_magazine, false));
        // The first load, or any load while there is no adapter yet, creates the adapter. Later
        // loads hand the rebuilt list to the existing one.
        if (currentAction == ACTION_INIT || null == mVisitorLiteratureAdapter) {
            //第一次初始化 Adapter
            initListView();
        } else {
            //刷新data
            mVisitorLiteratureAdapter.setData(data);
        }
    }

    /**
     * 加入已关注期刊数据
     */
    private void loadAttentionData() {
        // This reads LoginUser.getInstance().magazineList only when a user is logged in and the
        // list is set.
        List<Magazine> magazines = new ArrayList<>();
        //加入已关注期刊数据
        if (LoginUser.getInstance() != null && LoginUser.getInstance().magazineList != null)
            magazines.addAll(LoginUser.getInstance().magazineList);
        //如果已关注期刊为无
        if (JudgeEmptyUtil.isNullOrEmpty(magazines)) {
            // 加入推荐期刊栏目
            loadRecoTitle();
        } else {
            // The rows shown come from LoginUserHelp.getVisitorList, not magazineList;
            // magazineList only decides whether that list is consulted. With followed magazines
            // the order is: attention title, attended items, recommendation title, recommended
            // items.
            attenList = new ArrayList<>();
            attenList.addAll(LoginUserHelp.getInstance().getVisitorList());
            //关注栏目数据为空时只加入推荐期刊栏目
            if (null == attenList || attenList.isEmpty()) {
                loadRecoTitle();
            } else {
                loadAttentionTitle();
                data.addAll(AdapterDataMapper.transformMagazines(
                        attenList, R.layout.item_magazine, false));
                loadRecoTitle();
            }
        }
    }

    private void initListView() {
        // Once an adapter exists it is never replaced, so its listener and list object stay the
        // same for the activity's life.
        if (null != mVisitorLiteratureAdapter)
            return;
        // The adapter receives the field's own list object, which every later rebuild clears and
        // refills before any setData call.
        mVisitorLiteratureAdapter = new VisitorLiteratureAdapter(this, data);
        // Lets the adapter call back into onRefreshAction and onAttentionAction.
        mVisitorLiteratureAdapter.setListener(this);
        mXrvFmLiterature.setAdapter(mVisitorLiteratureAdapter);

    }


    @Override
    protected void initData() {
        super.initData();
        getData(ACTION_INIT);
    }

    @Override
    public void onRefreshAction() {
        // Reached from the swipe listener, the adapter and a search result; every refresh asks for
        // the same first page.
        getData(ACTION_REFRESH);
    }

    @Override
    public void onAttentionAction() {
        //刷新list
        data.clear();
        // ACTION_ATTENTION makes loadRecoData call setData on the existing adapter. The rows come
        // from the cached recoList and the current followed list with no network request.
        currentAction = ACTION_ATTENTION;
        loadAttentionData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //加载数据
        if (requestCode == ACTIVITY_RESCODE && resultCode == RESULT_OK) {
            // Only a RESULT_OK return from search reloads the recommendations and their follow
            // state; a cancelled search leaves the list as it was.
            onRefreshAction();
        }
    }

}
