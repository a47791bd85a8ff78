/*
 * Loads, posts and pages live-stream comments for a comment fragment. getCommentList and
 * onLoadMoreComment make the same paged request and turn each returned Comment into a MessageModel
 * with status "0". The first hands the models to updateCommentList and the second to
 * loadMoreCommentList. commentLive posts one comment and, on success, has the fragment add the
 * text locally instead of refetching. Each request reads the saved token, runs on the io
 * scheduler, delivers on the main thread and reports errors through showError.
 */
package com.drarorel.android.live.mvp.presenter;

import android.util.Log;
import android.widget.Toast;

import com.drarorel.android.live.bean.response.Comment;
import com.drarorel.android.live.bean.response.SimpleObserver;
import com.drarorel.android.live.mvp.fragment.CommentFragment;
import com.drarorel.android.live.mvp.medel.MessageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleFunc;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.utils.SharedPfUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter {

    private CommentFragment commentFragment;

    public CommentPresenter(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    /**
     * Page number and size are sent as decimal strings; for example, pageNum 2 and pageSize 20
     * become "2" and "20".
     */
    public void getCommentList(String liveId, int pageNum, int pageSize) {
        String token = SharedPfUtil.getParam(commentFragment.getActivity(), "token", "");
        HttpManager.getInstance()
                .tCloutApiService
                .getLiveComment(token, liveId, pageNum + "", pageSize + "")
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);

                        Gson gson = new Gson();
                        // After SimpleFunc the payload arrives as an untyped Object, so it is
                        // written back to JSON and read again as List<Comment> to get typed
                        // fields.
                        List<Comment> commentList = gson.fromJson(gson.toJson(data), new TypeToken<List<Comment>>() {}.getType());

                        // 转换评论数据类型为消息列表展示控件支持的类型
                        List<MessageModel> models = new ArrayList<>();
                        for (Comment c : commentList) {
                            MessageModel model = new MessageModel();
                            // Every entry built here gets status "0" and a fresh Content. Content
                            // is a non-static inner class, so it has to be created through the
                            // owning model with model.new.
                            model.status = "0";
                            model.content = model.new Content();
                            model.content.commentContent = c.commentContent;
                            model.content.headImage = c.headImage;
                            model.content.personName = c.personName;
                            model.content.uid = c.uid;
                            models.add(model);
                        }

                        // The page goes to updateCommentList here, while onLoadMoreComment sends
                        // its page to loadMoreCommentList instead.
                        commentFragment.updateCommentList(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 处理失败的情况，用Toast提示
                        showError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The fragment's onCompleted is reached only when the stream completes;
                        // after an error only the toast and the log run.
                        commentFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * content is final because the success callback reuses it: the fragment's local list is
     * updated with the text just posted, and the response data is ignored.
     */
    public void commentLive(final String liveId, final String content) {
        String token = SharedPfUtil.getParam(commentFragment.getActivity(), "token", "");
        HttpManager.getInstance()
                .tCloutApiService
                .commentLive(token, liveId, content)
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        commentFragment.updateLocalCommentList(content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // commentFailed runs before showError, so the fragment learns of the
                        // failure even when the toast is skipped for a detached fragment.
                        commentFragment.commentFailed();
                        // 处理失败的情况，用Toast提示
                        showError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * Same request and conversion as getCommentList; only the fragment method that receives the
     * models differs.
     */
    public void onLoadMoreComment(String liveId, int pageNum, int pageSize) {

        String token = SharedPfUtil.getParam(commentFragment.getActivity(), "token", "");
        HttpManager.getInstance()
                .tCloutApiService
                .getLiveComment(token, liveId, pageNum + "", pageSize + "")
                .map(new SimpleFunc<Object>())
                .to(o -> RxJavaInterop.toV1Observable(o, BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);

                        Gson gson = new Gson();
                        List<Comment> commentList = gson.fromJson(gson.toJson(data), new TypeToken<List<Comment>>() {}.getType());

                        // 转换评论数据类型为消息列表展示控件支持的类型
                        List<MessageModel> models = new ArrayList<>();
                        for (Comment c : commentList) {
                            MessageModel model = new MessageModel();
                            model.status = "0";
                            model.content = model.new Content();
                            model.content.commentContent = c.commentContent;
                            model.content.headImage = c.headImage;
                            model.content.personName = c.personName;
                            model.content.uid = c.uid;
                            models.add(model);
                        }

                        commentFragment.loadMoreCommentList(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 处理失败的情况，用Toast提示
                        showError(e);
                        Log.i("LOGIN", "-------- " + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        commentFragment.onCompleted();
                        Log.i("LOGIN", "------- onCompleted------ ");
                    }
                });
    }

    /**
     * Shows the error's message, unless the fragment has already left its activity.
     */
    private void showError(Throwable e) {
        android.content.Context context = commentFragment.getContext();
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
