/*
 * Turns the search screen into a user lookup. Each search runs the base search and also asks the
 * server for users matching the key by phone number or user name. It reuses the base class's
 * search field, result list and no-result stub, and records history under the scholar-contact
 * table. A successful reply fills the list through one reused RecommenedUserAdapter or shows the
 * no-result view. Other reply codes and errors appear as toasts, and the progress dialog closes on
 * complete or error.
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

public class AddFriendActivity extends SearchActivity {
    private RecommenedUserAdapter mRecommenedUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything the base class does during onCreate already sees
        // the scholar-contact table.
        mTableName = HistoryTableEnum.ScholarContact.getValue();
        super.onCreate(savedInstanceState);
        mSearchEdt.setHint(R.string.search_by_username_number_hint);
    }

    @Override
    public void search(String key, int pageSize, int pageIndex) {
        // The base search runs first, then the remote user query with the same key; pageSize and
        // pageIndex are not passed to the remote query.
        super.search(key, pageSize, pageIndex);

        searchUserByPhoneNumber(key);
    }

    /**
     * 根据手机号或用户名查找用户信息
     */
    private void searchUserByPhoneNumber(String phoneNumber) {
        // Token saved in shared preferences; an empty string is sent when none is stored.
        String mToken = SharedPfUtil.getParam(AddFriendActivity.this, "token", "");

        LoadingUtil.showProgressDialog(this, "");
        // The request runs on the IO scheduler and its callbacks on the main thread, so the view
        // updates below happen on the main thread.
        HttpManager.getInstance().tCloutApiService.searchUser(mToken, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<List<ContactEntity>>>() {
                    @Override
                    public void onNext(GenericResponse<List<ContactEntity>> listGenericResponse) {
                        super.onNext(listGenericResponse);
                        // Only RspCode "200" counts as success; any other code shows RspDesc as a
                        // toast.
                        if ("200".equals(listGenericResponse.Head.RspCode)) {
                            mHeadViewHistoryLable.setText(R.string.text_search_result);
                            if (JudgeEmptyUtil.isNullOrEmpty(listGenericResponse.Body)) {
                                mSearchRv.setVisibility(View.GONE);
                                // A ViewStub has a parent only until it is inflated, so the first
                                // empty result inflates it and later ones just make it visible.
                                if (mSearchNoresultVs.getParent() != null) {
                                    mSearchNoresultVs.inflate();
                                } else {
                                    mSearchNoresultVs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mSearchNoresultVs.setVisibility(View.GONE);
                                mSearchRv.setVisibility(View.VISIBLE);
                                mSearchRv.setLayoutManager(new LinearLayoutManager(AddFriendActivity.this));
                                // Created once, from the first non-empty result; later results
                                // reach it through setDatas.
                                if (mRecommenedUserAdapter == null) {
                                    mRecommenedUserAdapter = new RecommenedUserAdapter(listGenericResponse.Body);
                                }
                                RecyclerView.Adapter adapter = mSearchRv.getAdapter();
                                // If the list already shows a RecommenedUserAdapter, the new data
                                // is pushed into it; otherwise the adapter is attached.
                                if (adapter != null && adapter instanceof RecommenedUserAdapter) {
                                    mRecommenedUserAdapter.setDatas(listGenericResponse.Body);
                                } else {
                                    mSearchRv.setAdapter(mRecommenedUserAdapter);
                                }
                            }
                        } else {
                            Toast.makeText(AddFriendActivity.this, listGenericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The dialog opened before the request stays up until onComplete or
                        // onError closes it.
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(AddFriendActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

    }


}
