/*
 * Searches registered journals by keyword and keeps a local search history. searchData checks the
 * keyword, starts page 1 and records the keyword through DBManager; refresh reloads page 1 and
 * lodeMore requests the next page, both reusing the stored key. getData sends the request with
 * COUNT in two arguments, and onNext gathers items into mMagazineList or mLoadMoreMagazineList by
 * action. onComplete then calls resultData, which refreshes each magazine's followed state and
 * maps it to adapter rows. The adapter is created once and later replaced or extended, and clear
 * closes the database.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.AdapterDataMapper;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.AdapterData;
import net.drarorel.tCloud.data.db.DBManager;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.VisitorLiteratureAdapter;
import net.drarorel.tCloud.view.viewinterface.ISearchJournalActivityView;
import net.drarorel.utils.L;

public class SearchJournalActivityPresenter extends BaseNewPresenter<ISearchJournalActivityView, HttpManager> {
    private final static String TAG = "SearchJournalActivityPresenter";
    /**
     * These actions pass through getData to the observer callbacks. Init and refresh replace the
     * list, and load more appends to it.
     */
    private final static int ACTION_INIT = 0;
    private final static int ACTION_LOAD_MORE = 1;
    private final static int ACTION_REFRESH = 2;
    /**
     * Sent as a string in two request parameters.
     */
    private final static String COUNT = "6";
    private DBManager mDBManager;
    private List<String> historyList;
    private VisitorLiteratureAdapter mAdapter;
    /**
     * Holds every magazine shown so far. It is replaced on init or refresh and extended by
     * updateListView after each load more.
     */
    private List<Magazine> mMagazineList = new ArrayList<>();
    /**
     * Holds only the last loaded page until updateListView appends it to mMagazineList.
     */
    private List<Magazine> mLoadMoreMagazineList = new ArrayList<>();
    private List<AdapterData> data = new ArrayList<>();
    private String key;
    /**
     * The page is 1-based. lodeMore increments it before sending, and a failed load more
     * decrements it back.
     */
    private int page = 1;


    public SearchJournalActivityPresenter(Context context, ISearchJournalActivityView view) {
        bindView(view);
        setModel(HttpManager.getInstance());
        mDBManager = new DBManager(context, HistoryTableEnum.Journal.getValue());
    }


    @Override
    protected void updateView() {

    }

    @Override
    public void clear() {
        // Closes the history database, so history must not be queried or added after this.
        mDBManager.closeDB();
    }

    public void init2show() {
        historyList = mDBManager.queryLatest20();
        if (historyList != null && !historyList.isEmpty()) {
            // The up to 20 entries are reversed before display. A null or empty result leaves the
            // view unchanged.
            Collections.reverse(historyList);
            view().showView(historyList);
        }
    }

    public void searchData(CharSequence name) {
        // A whitespace-only name is rejected, and name itself must not be null.
        if (TextUtils.isEmpty(name.toString().trim())) {
            view().showToastByResId(R.string.tips_search_keywords_cannot_be_empty);
        } else {
            view().changeResult(-1);
            view().resetViewState();
            // key keeps the untrimmed text, which refresh and lodeMore send again.
            key = String.valueOf(name);
            page = 1;
            getData(ACTION_INIT);
            // The keyword is added to history right after the request starts, whatever the
            // outcome.
            mDBManager.add(key);
        }
    }

    private void getData(final int action) {
        if (action == ACTION_INIT) {
            // Only the initial search shows loading, but resultData and onError both hide it.
            view().showLoading(true);
        }
        HttpManager.getInstance().tCloutApiService.getRecommenedMagazines(String.valueOf(page), COUNT, COUNT, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                    @Override
                    public void onNext(GenericResponse<AllRegisteredMagazine> g) {
                        super.onNext(g);
                        switch (action) {
                            case ACTION_INIT:
                            case ACTION_REFRESH:
                                // Init and refresh replace the collected list. A null magazineList
                                // leaves it empty, so resultData shows the empty view.
                                mMagazineList.clear();
                                if (g.Body.magazineList != null) {
                                    mMagazineList.addAll(g.Body.magazineList);
                                }
                                break;
                            case ACTION_LOAD_MORE://加载更多
                                mLoadMoreMagazineList.clear();
                                // An empty or null page turns load more off and leaves
                                // mLoadMoreMagazineList empty, so resultData adds nothing.
                                if ((g.Body.magazineList == null) || g.Body.magazineList.isEmpty()) {
                                    view().showToastByResId(R.string.text_data_is_not_load_more);
                                    view().setLoadMore(false);
                                } else {
                                    mLoadMoreMagazineList.addAll(g.Body.magazineList);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Results are applied only on completion, after onNext has filled the
                        // lists.
                        resultData(action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            // Undoes the increment from lodeMore, so the same page is requested
                            // next time.
                            if (action == ACTION_LOAD_MORE) {
                                page--;
                            }
                            view().showLoading(false);
                            // Timeouts get a fixed message, and other errors show the exception's
                            // message text.
                            if (e instanceof SocketTimeoutException) {
                                view().showToastByResId(R.string.text_internet_time_out);
                            } else {
                                L.e(TAG, "error:" + e.getMessage());
                                view().showToastByStr(e.getMessage());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void resultData(int action) {
        switch (action) {
            case ACTION_INIT:
            case ACTION_REFRESH:
                // An empty first page shows the empty view. Otherwise each magazine's followed
                // state is refreshed before mapping to item_magazine rows.
                if (mMagazineList.isEmpty()) {
                    view().showEmpty();
                } else {
                    if (checkMagazineStatue(mMagazineList)) {
                        data = AdapterDataMapper.transformMagazines(mMagazineList, R.layout.item_magazine, false);
                        initLisView();
                    }
                }
                break;
            case ACTION_LOAD_MORE:
                if (!mLoadMoreMagazineList.isEmpty()) {
                    if (checkMagazineStatue(mLoadMoreMagazineList)) {
                        data = AdapterDataMapper.transformMagazines(mLoadMoreMagazineList, R.layout.item_magazine, false);
                        updateListView();
                    }
                }
                break;
        }
        // Loading is hidden for every action, even though only init showed it.
        view().showLoading(false);
    }

    /**
     * 更新刊物
     */
    private void updateListView() {
        // The adapter receives only the new rows and the index of the last existing item, taken
        // before appending. For example, with 6 items shown it receives 5, then the new items are
        // added to mMagazineList.
        mAdapter.setData(data, mMagazineList.size() - 1);
        mMagazineList.addAll(mLoadMoreMagazineList);
    }

    private boolean checkMagazineStatue(List<Magazine> magazines) {
        boolean flag = true;
        if (magazines != null && !magazines.isEmpty()) {
            for (Magazine magazine : magazines) {
                // isAttended is recomputed from the login user's state for every magazine on each
                // result, so follow changes made elsewhere appear on reload.
                magazine.isAttended = LoginUserHelp.getInstance().getStateByMagazineID(magazine.magazineId);
            }
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    private void initLisView() {
        // The adapter is created once with the view as its Context, and later searches only
        // replace its data.
        if (mAdapter == null) {
            mAdapter = new VisitorLiteratureAdapter((Context) view(), data);
            view().showSearchData(mAdapter);
        } else {
            mAdapter.setData(data);
        }
        view().showResultView();
    }

    public void changeSearchData(int position) {
        // Positions outside historyList are ignored. init2show must have loaded historyList first.
        if (position >= 0 && position < historyList.size()) {
            view().changeSearchView(historyList.get(position));
        }
    }

    public void refresh(String text) {
        // If the search box is blank or differs from key, the box is reset to key. The stored key
        // is searched again, and the typed text is not sent.
        if (TextUtils.isEmpty(text.trim()) || !key.equals(text)) {
            view().restoreKey(key);
        }
        page = 1;
        // Re-enables load more, which an empty page may have turned off.
        view().setLoadMore(true);
        getData(ACTION_REFRESH);
    }


    public void lodeMore(String text) {
        if (TextUtils.isEmpty(text.trim()) || !key.equals(text)) {
            view().restoreKey(key);
        }
        // Increments first, and onError decrements if the request fails.
        page++;
        getData(ACTION_LOAD_MORE);
    }
}
