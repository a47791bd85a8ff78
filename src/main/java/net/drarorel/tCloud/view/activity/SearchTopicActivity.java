/*
 * Runs a topic-group search on top of the shared search screen. search first lets the base
 * SearchActivity handle the key, then searchTopicGroup requests one page of groups on an IO thread
 * and handles the reply on the main thread. The reply either shows the no-result stub or fills the
 * result list, and one SearchedTopicGroupAdapter is reused across searches. A progress dialog is
 * opened before the request and closed in onComplete or onError.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.list.TopicGroupListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.SearchedTopicGroupAdapter;
import net.drarorel.utils.SharedPfUtil;

public class SearchTopicActivity extends SearchActivity {

    private SearchedTopicGroupAdapter mSearchedTopicGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The history table is chosen before super.onCreate, so the value is already set while the
        // base class's onCreate runs.
        mTableName = HistoryTableEnum.TopicGroup.getValue();
        super.onCreate(savedInstanceState);
    }

    /**
     * 搜索课题组
     */
    @Override
    public void search(String key, int searchBy,int searchType) {
        // The base class's search runs first, and the network request is made only after it
        // returns.
        super.search(key, searchBy,searchType);
        searchTopicGroup(key);
    }

    /**
     * 执行搜索课题组的方法
     *
     * @param key 搜索的关键字
     */
    private void searchTopicGroup(String key) {
        // The saved token is sent with the request; an empty string is sent when none is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        // Only page "1", with a page size of "20", is requested, and nothing here asks for later
        // pages.
        HttpManager
                .getInstance()
                .tCloutApiService
                .getTopicList(token, key,"1", 20 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<TopicGroupListEntity>>() {

                    @Override
                    public void onNext(GenericResponse<TopicGroupListEntity> value) {
                        super.onNext(value);
                        TopicGroupListEntity data = value.Body;
                        // A reply without a body leaves the label, list and stub as they were; the
                        // dialog is still closed by onComplete.
                        if (null == data) {
                            return;
                        }
                        mHeadViewHistoryLable.setText(R.string.text_search_result);
                        if (JudgeEmptyUtil.isNullOrEmpty(data.getSearchedTopicList())) {// 没有搜索到结果
                            mSearchRv.setVisibility(View.GONE);
                            // A ViewStub keeps a parent only until it is inflated, because
                            // inflating replaces it in the layout. The first empty result inflates
                            // it, and later empty results just make it visible again.
                            if (null != mSearchNoresultVs.getParent()) {
                                mSearchNoresultVs.inflate();
                            } else {
                                mSearchNoresultVs.setVisibility(View.VISIBLE);
                            }
                        } else {// 有结果
                            mSearchRv.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter adapter = mSearchRv.getAdapter();
                            // The adapter is built once from the first result list. Later searches
                            // put their results into that instance.
                            if (null == mSearchedTopicGroupAdapter) {
                                mSearchedTopicGroupAdapter = new SearchedTopicGroupAdapter(data.getSearchedTopicList());
                            }
                            // When the list has no adapter, or one of another type, the topic
                            // adapter is attached with the new data; otherwise only its data is
                            // swapped.
                            if (adapter == null || !(adapter instanceof SearchedTopicGroupAdapter)) {
                                mSearchedTopicGroupAdapter.setDatas(data.getSearchedTopicList());
                                mSearchRv.setAdapter(mSearchedTopicGroupAdapter);
                            } else {
                                mSearchedTopicGroupAdapter.setDatas(data.getSearchedTopicList());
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
                        // The exception's message is shown as a short toast, and the result views
                        // are left unchanged.
                        Toast.makeText(SearchTopicActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
