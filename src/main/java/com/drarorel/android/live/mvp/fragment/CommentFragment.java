/*
 * Paged comment list for the live session identified by liveId. CommentPresenter is given this
 * fragment and does the loading and posting, while the public methods below replace, append or
 * prepend entries in the CommentAdapter shown by an EasyRecyclerView. Pull-to-refresh resets to
 * page 1, and the more-footer coming into view requests the next page. Sending disables the input
 * while the post is pending.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.adapter.CommentAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.medel.MessageModel;
import com.drarorel.android.live.mvp.presenter.CommentPresenter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.imsdk.TIMConversation;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class CommentFragment extends BaseFragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EditText etChat;
    ImageView ivDanmu;
    TextView sendMes;
    TIMConversation        conversation;
    private EasyRecyclerView easyRecyclerView;
    private CommentAdapter   commentAdapter;

    RoomInfo roomInfo;

    private Message          message;
    private CommentPresenter commentPresenter;
    private LoginUser        loginUser;
    private String           TAG      = "TAG";
    /**
     * Page index of the most recent request. It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int curpage = 1;
    private              int      pageSize = 10;
    private              String   liveId;
    Gson gson = new Gson();
    private              ArrayList<MessageModel> mArrayListChatEntity = new ArrayList<>();
    View     loadMore;

    public static CommentFragment newInstance(String liveId) {
        Bundle         args     = new Bundle();
        CommentFragment fragment = new CommentFragment();
        // liveId is kept in the arguments Bundle as well, so it survives recreation.
        fragment.liveId = liveId;
        args.putString("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initUI() {
        // The Bundle value is preferred, and the field serves as the default when the key is
        // absent.
        if (getArguments() != null) liveId = getArguments().getString("liveId", liveId);
        commentPresenter = new CommentPresenter(this);
        etChat = (EditText) findView(R.id.etChat);
        ivDanmu = (ImageView) findView(R.id.ivDanmu);
        sendMes = (TextView) findView(R.id.sendMes);
        sendMes.setOnClickListener(this);
        easyRecyclerView = (EasyRecyclerView) findView(R.id.recyclerView);
        ivDanmu.setOnClickListener(this);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(context, mArrayListChatEntity);
        // With automatic notification off, every mutation in this class is followed by an explicit
        // notifyDataSetChanged.
        commentAdapter.setNotifyOnChange(false);
        commentAdapter.setMore(R.layout.view_more, this);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curpage = 1;
                commentPresenter.getCommentList(liveId, curpage, pageSize);
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Runs when the footer comes into view. curpage is bumped before the request, so after a
        // refresh the first load asks for page 2 with 10 items.
        commentAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (loadMore != null) loadMore.setVisibility(View.VISIBLE);
                curpage++;
                commentPresenter.onLoadMoreComment(liveId, curpage, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });

        easyRecyclerView.setAdapter(commentAdapter);
        // First load asks for page 1 with 10 items, matching curpage's starting value and
        // pageSize.
        commentPresenter.getCommentList(liveId, 1, 10);
    }

    @Override
    public void initData() {
        loginUser = SerializeUtil.deSerializeObjectInGson(getActivity(), LoginUser.class);
    }

    /**
     * Replaces every shown comment with the given list.
     */
    public void updateCommentList(List<MessageModel> list) {
        commentAdapter.clear();
        commentAdapter.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDanmu:
                commentPresenter.commentLive(liveId, etChat.getText().toString());
                break;
            case R.id.sendMes:
                if(TextUtils.isEmpty(etChat.getText().toString())) {
                    hideInputMethod(etChat);
                    return;
                }
                // Input stays disabled until updateLocalCommentList or commentFailed re-enables it.
                etChat.setEnabled(false);
                commentPresenter.commentLive(liveId, etChat.getText().toString());
        }
    }

    /**
     * Puts the user's just-posted comment first. If the adapter holds [A, B], the scratch list
     * becomes [C, A, B] and the adapter is refilled from it. mArrayListChatEntity serves only as
     * scratch space here and is cleared first.
     */
    public void updateLocalCommentList(String commentContent) {
        MessageModel messageModel = new MessageModel();
        messageModel.status = "0";
        messageModel.content = messageModel.new Content();
        messageModel.content.commentContent = commentContent;
        messageModel.content.headImage = loginUser.headImageUrl;
        messageModel.content.personName = loginUser.personName;
        messageModel.content.uid = loginUser.userID;
        mArrayListChatEntity.clear();
        mArrayListChatEntity.add(messageModel);
        mArrayListChatEntity.addAll(commentAdapter.getAllData());
        commentAdapter.clear();
        commentAdapter.addAll(mArrayListChatEntity);
        commentAdapter.notifyDataSetChanged();

        hideInputMethod(etChat);
        etChat.setEnabled(true);
        etChat.setText("");
    }

    /**
     * A failed post turns the input back on, keeping the typed text.
     */
    public void commentFailed() {
        etChat.setEnabled(true);
    }

    /**
     * Ends the swipe-refresh indicator that pull-to-refresh started.
     */
    public void onCompleted() {
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Appends a further page below the existing entries without clearing them.
     */
    public void loadMoreCommentList(List<MessageModel> mlist) {
        commentAdapter.addAll(mlist);
        commentAdapter.notifyDataSetChanged();
    }
}
