/*
 * Shows the received-comments screen titled "me related": the signed-in user's received comments
 * are fetched with their token and listed. A red dot marks new likes when the intent's
 * "new_like_count" is above zero. Tapping the likes row opens LikesReceivedActivity for a result,
 * and a RESULT_OK reply under REQ_CODE hides the dot.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ReceivedCommentAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

/**
 * 朋友圈评论点赞列表
 */

public class MomentResponseActivity extends BaseActivity {

    /**
     * Request code that pairs the LikesReceivedActivity launch with its result in
     * onActivityResult.
     */
    private static final int REQ_CODE = 0x219;
    @BindView(R.id.xrv_comment_response)
    XRecyclerView mXrvCommentResponse;
    @BindView(R.id.view_red_dot_flag)
    View mRedDotView;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_moment_response;
    }

    @Override
    protected void setViews() {
        super.setViews();
        mXrvCommentResponse.addItemDecoration(new CommonItemDecoration(this, 3));
        mXrvCommentResponse.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra defaults to 0, so the dot stays invisible while still taking up its
        // layout space.
        int desNewLikes = getIntent().getIntExtra("new_like_count", 0);
        mRedDotView.setVisibility(desNewLikes > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created only when the response arrives, so on failure the list is left
        // with no adapter and only the dialog is closed.
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().tCloutApiService.getReceivedComments(
                LoginUser.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    ReceivedCommentAdapter receivedCommentAdapter = new ReceivedCommentAdapter();
                    mXrvCommentResponse.setAdapter(receivedCommentAdapter);
                    receivedCommentAdapter.setDatas(res.Body);
                    LoadingUtil.closeProgressDialog();
                }, t -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.setTitle(R.string.me_related);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request hides the dot; backing out with a cancel leaves
        // it showing.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            mRedDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the likes row by id; opening for a result lets the dot be cleared on return.
     */
    @OnClick(R.id.ll_like_received)
    public void gotoLikeList() {
        startActivityForResult(new Intent(this, LikesReceivedActivity.class), REQ_CODE);
    }
}
