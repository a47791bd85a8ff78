/*
 * Manuscript search screen built on SearchActivity, working like the literature search but for
 * manuscripts. onCreate selects the manuscript history table and reads the statusId extra that
 * goes into every request. Each search makes sure one SearchAdapter over mManuscriptList is
 * attached. It then sends the keyword along with the login token, magazine, role and the user's id
 * within that magazine. Responses fill mManuscriptList, which is cleared on the first page, and
 * the adapter is told to redraw; both terminal callbacks stop the list animations and close the
 * dialog.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.ManuscriptEntity;
import net.drarorel.network.api.response.entities.list.ManuscriptListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.SearchAdapter;
import net.drarorel.user.LoginUser;

public class SearchManuscriptActivity extends SearchActivity {

    private String mStatusId;
    private List<ManuscriptEntity> mManuscriptList = new ArrayList<>();
    private SearchAdapter mManuscriptAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class sees the manuscript table from the
        // start.
        mTableName = HistoryTableEnum.Manuscript.getValue();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra gives null when the caller sent no statusId, and that null is passed on
        // to every request.
        mStatusId = intent.getStringExtra("statusId");
        // 设置hint
        mSearchEdt.setHint(R.string.search_manuscript_hint);
    }

    @Override
    public void search(String keyword, int curPage, int pageSize) {
        super.search(keyword, curPage, pageSize);
        //搜索稿件
        if (mManuscriptAdapter == null) {
            mManuscriptAdapter = new SearchAdapter(mManuscriptList, this);
        }
        RecyclerView.Adapter adapter = mSearchRv.getAdapter();
        if (!(adapter instanceof SearchAdapter) || adapter == null) {
            mSearchRv.setAdapter(mManuscriptAdapter);
        }
        searchManuscript(keyword, curPage, pageSize);
    }

    /**
     * 搜索稿件
     */
    private void searchManuscript(String keyword, int curPage, int pageSize) {
        LoadingUtil.showProgressDialog(this, "搜索中...");
        //获取当前用户登录数据
        LoginUser loginUser = LoginUser.getInstance();
        String magazineUrl = loginUser.getMagazineUrl();
        String token = loginUser.token;
        String magazineId = loginUser.currentMagazineID;
        String currentRoleId = loginUser.currentRoleID;

        String magazineUserID = "";
        // Without a magazine list the user id cannot be looked up, so no request is sent and the
        // dialog is closed.
        if (loginUser.magazineList == null) {
            LoadingUtil.closeProgressDialog();
            return;
        }
        // The first magazine whose id equals the current one supplies magazineUserID. With no
        // match it stays an empty string and is sent that way.
        for (Magazine magazine : loginUser.magazineList) {
            if (magazine.magazineId.equals(magazineId)) {
                magazineUserID = magazine.magazineUserId;
                break;
            }
        }
        // curPage and pageSize become strings, e.g. 1 and 20 give "1" and "20". The call runs on
        // io and answers on the main thread.
        HttpManager.getInstance().cEditApiService.getManuscriptSearchResult(magazineUrl, keyword, token, magazineId, currentRoleId, magazineUserID, mStatusId, "" + curPage, "" + pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<ManuscriptListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<ManuscriptListEntity> manuscriptList) {
                        super.onNext(manuscriptList);
                        if ("200".equals(manuscriptList.Head.RspCode)) {
                            ManuscriptListEntity body = manuscriptList.Body;
                            mHeadViewHistoryLable.setText(R.string.text_search_result);
                            // Only an empty first page shows the no-result stub; an empty later
                            // page adds nothing and keeps the rows already listed.
                            if (curPage == 1 && (body.ManuscriptsList == null || body.ManuscriptsList.size() <= 0)) {
                                //提示无结果
                                mSearchRv.setVisibility(View.GONE);
                                // The stub is inflated the first time. Once inflated it has no
                                // parent, and setVisibility shows the inflated layout instead.
                                if (mSearchNoresultVs.getParent() != null) {
                                    mSearchNoresultVs.inflate();
                                } else {
                                    mSearchNoresultVs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Page 1 or lower starts over, so a new keyword's results replace
                                // the old ones.
                                if (curPage <= 1) {
                                    mManuscriptList.clear();
                                }
                                mSearchRv.setVisibility(View.VISIBLE);
                                if (body.ManuscriptsList != null) {
                                    mManuscriptList.addAll(body.ManuscriptsList);
                                }
                                // A full redraw covers both cases, since a page may replace the
                                // rows or append to them.
                                mManuscriptAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only one of onComplete and onError ends the request, so each stops
                        // refresh, load-more and the dialog, and onError also shows the error
                        // message.
                        mSearchRv.refreshComplete();
                        mSearchRv.loadMoreComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSearchRv.refreshComplete();
                        mSearchRv.loadMoreComplete();
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(SearchManuscriptActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
