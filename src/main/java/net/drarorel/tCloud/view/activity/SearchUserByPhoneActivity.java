/*
 * Searches users by a keyword through the searchUser endpoint and lists the matches. search hands
 * the key to the base SearchActivity first, then searchUserByPhoneNumber sends the request on an
 * IO thread and handles the reply on the main thread. Only replies whose head code is "200" change
 * the screen. An empty body shows the no-result stub; otherwise the list gets a linear layout and
 * one RecommenedUserAdapter that is reused across searches. A progress dialog is shown before the
 * request and closed on completion or error.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.RecommenedUserAdapter;
import net.drarorel.utils.SharedPfUtil;

public class SearchUserByPhoneActivity extends SearchActivity {
    private RecommenedUserAdapter mRecommenedUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The contacts history table is chosen before super.onCreate runs, and the search hint is
        // changed only after it.
        mTableName = HistoryTableEnum.ScholarContact.getValue();
        super.onCreate(savedInstanceState);
        mSearchEdt.setHint(R.string.search_by_username_number_hint);
    }

    @Override
    public void search(String key, int searchBy, int searchType) {
        super.search(key, searchBy, searchType);
        searchUserByPhoneNumber(key);
    }

    private void searchUserByPhoneNumber(final String keyword) {
        // The saved token goes with the request, or an empty string when none is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        HttpManager
                .getInstance()
                .tCloutApiService
                .searchUser(token, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<List<ContactEntity>>>() {
                    @Override
                    public void onNext(GenericResponse<List<ContactEntity>> contactEntityListGenericResponse) {
                        super.onNext(contactEntityListGenericResponse);
                        // Any head code other than "200" leaves the label, list and stub as they
                        // were and shows no message.
                        if ("200".equals(contactEntityListGenericResponse.Head.RspCode)) {
                            List<ContactEntity> contactEntityList = contactEntityListGenericResponse.Body;
                            mHeadViewHistoryLable.setText(R.string.text_search_result);
                            if (JudgeEmptyUtil.isNullOrEmpty(contactEntityList)) {// 没有搜索到结果
                                mSearchRv.setVisibility(View.GONE);
                                // The stub still has a parent only before its first inflate; after
                                // that it is just made visible.
                                if (null != mSearchNoresultVs.getParent()) {
                                    mSearchNoresultVs.inflate();
                                } else {
                                    mSearchNoresultVs.setVisibility(View.VISIBLE);
                                }
                            } else {// 有结果
                                mSearchRv.setVisibility(View.VISIBLE);
                                // A new LinearLayoutManager is set on every non-empty result.
                                mSearchRv.setLayoutManager(new LinearLayoutManager(SearchUserByPhoneActivity.this));
                                // The adapter is built once from the first result list. Later
                                // searches put their results into it.
                                if (null == mRecommenedUserAdapter) {
                                    mRecommenedUserAdapter = new RecommenedUserAdapter(contactEntityList);
                                }
                                RecyclerView.Adapter adapter = mSearchRv.getAdapter();
                                // With a RecommenedUserAdapter already attached, the new list goes
                                // in through setDatas. Otherwise the stored adapter is attached,
                                // and on the first search it already holds this list from its
                                // constructor.
                                if (adapter != null && adapter instanceof RecommenedUserAdapter) {
                                    mRecommenedUserAdapter.setDatas(contactEntityList);
                                } else {
                                    mSearchRv.setAdapter(mRecommenedUserAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        // The toast shows the exception's toString text, which includes its class
                        // name, not only its message.
                        Toast.makeText(SearchUserByPhoneActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
