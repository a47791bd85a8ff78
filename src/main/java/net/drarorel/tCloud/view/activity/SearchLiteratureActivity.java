/*
 * Literature search screen built on SearchActivity, which supplies the search box, result list,
 * no-result stub and history label used here. onCreate picks the literature history table before
 * base creation. Each search call runs the base search and then fetches one page of results for
 * the user's current magazine. Pages collect in mLiteratureList, which is cleared on the first
 * page, and the same LiteratureAdapter is reused across searches. onComplete and onError both end
 * the list animations and close the progress dialog.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.list.LiteratureList;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.LiteratureAdapter;
import net.drarorel.user.LoginUser;

public class SearchLiteratureActivity extends SearchActivity {

    private LiteratureAdapter mLiteratureAdapter = null;
    private List<Literature> mLiteratureList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the table name is already in place whenever the base class
        // reads it.
        mTableName = HistoryTableEnum.Literature.getValue();
        super.onCreate(savedInstanceState);
        // 设置hint
        mSearchEdt.setHint(R.string.search_hint);
    }

    @Override
    public void search(String keyword, int curPage, int pageSize) {
        // The base search runs first. The magazine id is read from LoginUser on every call, so a
        // magazine switch affects the very next page.
        super.search(keyword, curPage, pageSize);
        LoginUser loginUser = LoginUser.getInstance();
        String magazineId = loginUser.currentMagazineID;
        searchLiterature(keyword, curPage, pageSize, magazineId);
    }

    /**
     * 搜索文献
     */
    private void searchLiterature(String keyword, int curPage, int pageSize, String magazineId) {
        LoadingUtil.showProgressDialog(this, "正在搜索...");
        // Page and size are sent as strings, e.g. curPage 2 and pageSize 10 become "2" and "10".
        // The request runs on the io scheduler, and the callbacks below come back on the main
        // thread, where views can be touched.
        HttpManager.getInstance().tCloutApiService.getLiteratureSearchResult(magazineId, "" + curPage, "" + pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<LiteratureList>>() {
                    @Override
                    public void onNext(GenericResponse<LiteratureList> literatureList) {
                        super.onNext(literatureList);
                        // Any RspCode other than "200" leaves the list untouched, and onComplete
                        // still stops the spinners.
                        if ("200".equals(literatureList.Head.RspCode)) {
                            LiteratureList body = literatureList.Body;
                            mHeadViewHistoryLable.setText(R.string.text_search_result);
                            // An empty response counts as no result only on page 1. An empty page
                            // 3 falls to the else branch, adds nothing, and keeps pages 1 and 2 on
                            // screen.
                            if (curPage == 1 && (body == null || body.documentsList == null || body.documentsList.size() <= 0)) {
                                //提示无结果
                                mSearchRv.setVisibility(View.GONE);
                                // A ViewStub keeps its parent until its first inflate, which swaps
                                // it for the real layout; after that, setVisibility on the stub
                                // reaches the inflated view.
                                if (mSearchNoresultVs.getParent() != null) {
                                    mSearchNoresultVs.inflate();
                                } else {
                                    mSearchNoresultVs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any page at or below 1 starts a new result set, so old results
                                // never mix with those for a new keyword.
                                if (curPage <= 1) {
                                    mLiteratureList.clear();
                                }
                                mSearchRv.setVisibility(View.VISIBLE);
                                mSearchNoresultVs.setVisibility(View.GONE);
                                if (body != null && body.documentsList != null) {
                                    mLiteratureList.addAll(body.documentsList);
                                }
                                if (mLiteratureAdapter == null) {
                                    mLiteratureAdapter = new LiteratureAdapter(mLiteratureList);
                                }
                                RecyclerView.Adapter adapter = mSearchRv.getAdapter();
                                // If the list already shows a LiteratureAdapter, the data is
                                // handed to it. Otherwise the adapter is attached, as on the first
                                // search or after some other adapter was set.
                                if (adapter instanceof LiteratureAdapter && adapter != null) {
                                    mLiteratureAdapter.setSearchLiteratureData(mLiteratureList);
                                } else {
                                    mSearchRv.setAdapter(mLiteratureAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only one of onComplete and onError ends the stream, so each must stop
                        // refresh, load-more and the dialog.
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
                        Toast.makeText(SearchLiteratureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
