/*
 * Lists the user's notes page by page, 15 per page, in an XRecyclerView with load-more enabled and
 * pull-refresh disabled. initData creates the list and the adapter and fetches page 1; setViews
 * attaches the adapter and turns load-more events into fetches of the next page. getNoteList sends
 * the stored token with the page number. Its observer replaces the list on page 1, appends on
 * later pages, and marks the end when a later page comes back short or empty. An OK result for
 * request code 1000 reloads from page 1.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.network.api.response.entities.list.NoteListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.NoteAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class NoteListActivity extends BaseActivity {
    @BindView(R.id.rv_note)
    XRecyclerView mNoteListView;

    /**
     * Shared with the adapter, which receives this same list; page 1 clears it and later pages
     * append to it.
     */
    private List<NoteEntity> mNoteList;
    private NoteAdapter mNoteAdapter;
    private static final int PAGE_ROWS = 15;
    /**
     * One-based page number of the latest request. It is raised before each load-more fetch and
     * lowered again if that fetch fails.
     */
    private int mCurpage = 1;
    /**
     * Set only in onRefresh and never cleared, so once true, every page-1 response ends the
     * refresh indicator.
     */
    private boolean isRefresh = false;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_note_list;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.my_notes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getBooleanExtra defaults to true, so an OK result without the Refresh extra also
        // reloads.
        if (requestCode == 1000 && resultCode == RESULT_OK && data.getBooleanExtra("Refresh", true)){
                mCurpage = 1;
                // Clears any earlier no-more state, so load-more works again after page 1 is
                // reloaded.
                mNoteListView.setNoMore(false);
                getNoteList(1);
        }
    }

    @Override
    protected void setViews() {
        super.setViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mNoteListView.setLayoutManager(linearLayoutManager);
        mNoteListView.addItemDecoration(
                new CommonItemDecoration(this,
                        3));
        // mNoteAdapter is created in initData and must already exist here for the list to show
        // data.
        mNoteListView.setAdapter(mNoteAdapter);
        mNoteListView.setLoadingMoreEnabled(true); // 加载更多功能开启
        mNoteListView.setPullRefreshEnabled(false);
        mNoteListView.setLoadingMoreProgressStyle(0); // 加载更多样式
        mNoteListView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                mCurpage = 1;
                getNoteList(mCurpage);
            }

            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 loaded, this asks for page 3.
                mCurpage = mCurpage + 1;
                getNoteList(mCurpage);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mNoteList = new ArrayList<>();
        mNoteAdapter = new NoteAdapter((ArrayList<NoteEntity>) mNoteList, this);
        getNoteList(1);
    }

    private void getNoteList(int page) {
        // Empty string when no token was stored; the request is sent anyway.
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().tCloutApiService.getNoteList(token,
                "",
                page + "",
                PAGE_ROWS + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<NoteListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<NoteListEntity> note) {
                        super.onNext(note);
                        if ("200".equals(note.Head.RspCode)) {
                            NoteListEntity body = note.Body;
                            // An empty page 1 leaves the old list in place and sets no end marker.
                            if (body != null && !JudgeEmptyUtil.isNullOrEmpty(body.noteList)) {
                                if (mCurpage == 1)
                                    mNoteList.clear();
                                mNoteList.addAll(body.noteList);
                                mNoteAdapter.notifyDataSetChanged();
                                // Example: page 3 returning 7 notes, fewer than 15, marks the end,
                                // while a full page of 15 leaves load-more on.
                                if (mCurpage > 1 && body.noteList.size() < PAGE_ROWS) {
                                    mNoteListView.setNoMore(true);
                                    mNoteListView.loadMoreComplete();
                                }
                                if (mCurpage == 1 && isRefresh)
                                    mNoteListView.refreshComplete();
                            } else if (mCurpage > 1) {
                                // An empty later page means the previous page was the last.
                                mNoteListView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Rolls back the page raised in onLoadMore, so the next load-more asks for
                        // the failed page again; for example, a failed page 3 leaves mCurpage at
                        // 2.
                        if (mCurpage > 1)
                            mCurpage = mCurpage - 1;
                        LoadingUtil.closeProgressDialog();
                        mNoteListView.loadMoreComplete();
                        Toast.makeText(NoteListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                        // Every answered page ends the footer's loading state, full pages too.
                        mNoteListView.loadMoreComplete();
                    }
                });
    }
}
