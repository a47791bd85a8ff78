/*
 * Binds a list of topic discussion entries into a RecyclerView row by row, showing the author,
 * text, relative time, pinned and originator badges, a like button, a comment table and at most
 * one kind of attachment chosen by the entry's file-type code. Clicks fan out from each row: the
 * avatar opens the author's home page, attachments start viewer activities, the comment icon goes
 * to an outside CommentButtonClickListener, and a row click opens an operation dialog. Like,
 * delete, pin, unpin and report requests go through TCloudApiService on the io scheduler and are
 * observed on the main thread. On an RspCode of "200" the entity in datas is changed or removed
 * and the whole list is redrawn with notifyDataSetChanged. A row click stores its index and entity
 * in mClickPos and mTopicDiscussAtPos, which the adapter-level onClick reads later, so the dialog
 * must open before its buttons act.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.api.response.entities.TopicDiscussEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LiteratureReadActivity;
import net.drarorel.tCloud.view.activity.OriginalActivity;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.activity.VideoDisplayActivity;
import net.drarorel.tCloud.view.adapter.viewholder.TopicDiscussViewHolder;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * Implements View.OnClickListener so the adapter itself can handle the sticky, report and delete
 * buttons of the operation dialog built in discussOperate.
 */
public class TopicDiscussAdapter extends BaseRecycleViewAdapter<TopicDiscussEntity, TopicDiscussViewHolder> implements View.OnClickListener {
    /**
     * File-type codes compared as strings against getDiscussFileType() in the switch of
     * onBindViewHolder.
     */
    private static final String MEDIA_TYPE_NONE = "0";
    private static final String MEDIA_TYPE_PICTURE = "1";
    private static final String MEDIA_TYPE_DOCUMENT = "2";
    private static final String MEDIA_TYPE_AUDIO = "3";
    private static final String MEDIA_TYPE_VIDEO = "4";
    private static final String MEDIA_TYPE_LINK = "5";
    /**
     * Holds the entry of the row bound most recently and is overwritten on each bind; the row
     * listeners capture position or final locals instead of reading this field.
     */
    private TopicDiscussEntity topicDiscuss = null;
    private CommentButtonClickListener listener;
    /**
     * Compared with each row's author for the originator badge, and with the logged-in userId to
     * pick which dialog a row click opens; it must be non-null because equals is called on it.
     */
    private String originatorUserId = null;//该动态发起者的人的userId
    /**
     * Read once when the adapter is created; setDeleteButton uses a separate user id taken from
     * SharedPfUtil.
     */
    private String userId = LoginUser.getInstance().userID;
    /**
     * Filled in onCreateViewHolder and read only by upvoteMoment, so it stays null until the first
     * holder is created.
     */
    private String mToken;
    private TCloudApiService mTCloudApiService;
    private Context context;
    /**
     * One shared decoration that puts 4 pixels on each side of every picture cell;
     * setTopicDiscussPictureXrv removes it before adding it, so recycled grids never hold two
     * copies.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = 4;
            outRect.left = 4;
            outRect.bottom = 4;
            outRect.top = 4;
        }
    };
    /**
     * Set by a row click and read by onClick(View) when a dialog button is pressed.
     */
    private int mClickPos = 0;
    private TopicDiscussEntity mTopicDiscussAtPos = null;
    /**
     * dialog is the operation dialog shown last, which operateTopicDiscuss closes on success;
     * commonDialog is the delete confirmation built in deleteDiscuss.
     */
    private CommonDialog dialog,commonDialog = null;

    /**
     * Takes the API service from the HttpManager singleton, so every request in this adapter
     * shares it.
     */
    public TopicDiscussAdapter(Context context, List<TopicDiscussEntity> datas, String originatorUserId) {
        super(datas);
        this.originatorUserId = originatorUserId;
        this.context = context;
        mTCloudApiService = HttpManager.getInstance().tCloutApiService;
    }

    public void setListener(CommentButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建view类 viewHolder
     */
    @Override
    public TopicDiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The token is read again each time a holder is created, so likes sent through
        // upvoteMoment use the token that was current when the latest holder was made.
        mToken = LoginUser.getInstance().token;
        TopicDiscussViewHolder holder = new TopicDiscussViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_group_detail, parent, false));
        return holder;
    }


    /**
     * 绑定控件
     */
    @Override
    public void onBindViewHolder(TopicDiscussViewHolder holder, int position) {
        // With no list nothing is bound; getItemCount also reports 0 in that case, so this is
        // rarely reached.
        if (datas == null) {
            return;
        }
        topicDiscuss = datas.get(position);
        holder.topicScholarName.setText(topicDiscuss.getPersonName());
        holder.topicScholarHeadSdv.setImageURI(topicDiscuss.getPersonImageUrl());
        holder.topicContent.setText(topicDiscuss.getDiscussContent());
        holder.likeListLayout.setVisibility(View.GONE);

        // The like icon and its click handler come from the entry at this position.
        setLikeButton(holder.upvoteIv, datas.get(position));
        // Only an isTop of "1" shows the pinned label; any other value, null included, hides it.
        int istop = "1".equals(topicDiscuss.getIsTop()) ? View.VISIBLE : View.GONE;
        holder.topLableTv.setVisibility(istop);
        // The originator badge shows when this entry's author is the user who started the topic.
        boolean isOriginator = originatorUserId.equals(topicDiscuss.getUserId());
        int originator = isOriginator ? View.VISIBLE : View.GONE;
        holder.originatorLableTv.setVisibility(originator);
        holder.topicPublishTime.setText(FormatUtil.getFriendlyTime(topicDiscuss.getAddTime()));

        // The picture grid is shown and filled whenever discussFile is non-empty, whatever the
        // type code; the switch below hides it again for types other than pictures.
        if (!JudgeEmptyUtil.isNullOrEmpty(topicDiscuss.getDiscussFile())) {
            holder.mXrvPicture.setVisibility(View.VISIBLE);
            setTopicDiscussPictureXrv(holder.mXrvPicture, topicDiscuss.getDiscussFile());
        }
        holder.topicScholarHeadSdv.setOnClickListener(this);
        // The comment icon is forwarded to the outside listener with the position captured at bind
        // time; nothing happens if no listener was set.
        holder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setCommentButton(view, datas.get(position), position);
                }
            }
        });
        // The delete text shows only when the logged-in user wrote this entry.
        setDeleteButton(holder.deleteTv, topicDiscuss);
        List<MomentCommentatorEntity> commentatorData = topicDiscuss.getCommentDataTable();
        // The comment table is hidden for a null or empty list, so a recycled row never shows old
        // comments.
        if (JudgeEmptyUtil.isNullOrEmpty(commentatorData)) {
            holder.mLlCommentTable.setVisibility(View.GONE);
        } else {
            holder.mLlCommentTable.setVisibility(View.VISIBLE);
            holder.mLlCommentTable.setDatas(commentatorData);
            holder.mLlCommentTable.setBackgroundResource(R.drawable.scholar_moment_comment_bg);
        }
        // The tag keeps the bound position so the row click can read it back.
        holder.mItemView.setTag(position);
        // A view keeps one click listener, so this handler, which opens the author's home page,
        // replaces the adapter set as the avatar's listener above.
        holder.topicScholarHeadSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserHomePage(datas.get(position).getUserId());
            }
        });
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag, then the matching entry is stored for the
                // dialog buttons.
                mClickPos = (Integer) holder.mItemView.getTag();
                mTopicDiscussAtPos = datas.get(mClickPos);
                // The topic's originator gets the full dialog with sticky, report and delete wired
                // to onClick(View). Everyone else gets a dialog where report only shows a toast
                // and closes it, without any API call.
                if (originatorUserId.equals(userId)) {
                    discussOperate("1".equals(mTopicDiscussAtPos.getIsTop()));
                } else {
                    CommonDialog.Builder builder = CommonDialog.createBuilder(context);
                    dialog = builder.create();
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_discuss_operation, null);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(view, params);
                    // Sticky and delete are hidden so that only report remains for users who are
                    // not the originator.
                    view.findViewById(R.id.tv_operate_sticky).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_operate_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_operate_delete).setVisibility(View.GONE);
                    dialog.show();
                }
            }
        });
        // A null or empty type code skips the switch, so the attachment views keep the visibility
        // they had before, apart from the picture grid set above.
        String discussFileType = topicDiscuss.getDiscussFileType();
        if (!TextUtils.isEmpty(discussFileType)) {
            switch (discussFileType) {
                case MEDIA_TYPE_NONE:
                    //0-无附件
                    holder.mXrvPicture.setVisibility(View.GONE);
                    holder.mPbDiscussAudio.setVisibility(View.GONE);
                    holder.mFlVideoCoverContainer.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.GONE);
                    holder.mTvLinkView.setVisibility(View.GONE);
                    break;
                // The grid was already filled above when discussFile is non-empty; this case only
                // sets which views show.
                case MEDIA_TYPE_PICTURE:
                   //1-图片
                    holder.mXrvPicture.setVisibility(View.VISIBLE);
                    holder.mPbDiscussAudio.setVisibility(View.GONE);
                    holder.mFlVideoCoverContainer.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.GONE);
                    holder.mTvLinkView.setVisibility(View.GONE);
                    break;
                case MEDIA_TYPE_DOCUMENT:
                    //2-文档
                    holder.mFlVideoCoverContainer.setVisibility(View.GONE);
                    holder.mXrvPicture.setVisibility(View.GONE);
                    holder.mPbDiscussAudio.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.VISIBLE);
                    holder.mTvLinkView.setVisibility(View.GONE);
                    // 设置数据
                    final String documentPath = topicDiscuss.getDiscussFile().get(0);
                    holder.mTvDocumentTitle.setText(topicDiscuss.getDocumentTitle());
                    holder.mLlDocumentContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OriginalActivity.class);
                            intent.putExtra("url", documentPath);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case MEDIA_TYPE_AUDIO:
                    //3-音频
                    holder.mXrvPicture.setVisibility(View.GONE);
                    holder.mPbDiscussAudio.setVisibility(View.VISIBLE);
                    holder.mFlVideoCoverContainer.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.GONE);
                    holder.mTvLinkView.setVisibility(View.GONE);
                    // The first entry of discussFile is handed to the audio view as its source.
                    final String audioUrl = topicDiscuss.getDiscussFile().get(0);
                    holder.mPbDiscussAudio.setAudioUrl(audioUrl);
                    break;
                case MEDIA_TYPE_VIDEO:
                    holder.mFlVideoCoverContainer.setVisibility(View.VISIBLE);
                    holder.mXrvPicture.setVisibility(View.GONE);
                    holder.mPbDiscussAudio.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.GONE);
                    holder.mTvLinkView.setVisibility(View.GONE);
                    // The video needs at least two entries: whichever of the first two ends with
                    // "mp4" is the video and the other is the cover. For example, ["a.jpg",
                    // "b.mp4"] fails the check on entry 0, so the video is b.mp4 and the cover is
                    // a.jpg. With fewer than two entries the case breaks early, leaving the
                    // container visible with no new cover or click handler.
                    final String videoPath;
                    String videoCoverPath = null;
                    List<String> videoList = topicDiscuss.getDiscussFile();
                    if (videoList != null && videoList.size() >= 2) {
                        if (videoList.get(0).endsWith("mp4")) {
                            videoPath = videoList.get(0);
                            videoCoverPath = videoList.get(1);
                        } else {
                            videoPath = videoList.get(1);
                            videoCoverPath = videoList.get(0);
                        }
                        holder.mSdvVideoCover.setImageURI(videoCoverPath);
                    } else {
                        break;
                    }
                    holder.mFlVideoCoverContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoDisplayActivity.class);
                            // The video path goes in as the Intent data URI, not as an extra.
                            intent.setData(Uri.parse(videoPath));
                            context.startActivity(intent);
                        }
                    });
                    break;
                case MEDIA_TYPE_LINK:
                    holder.mFlVideoCoverContainer.setVisibility(View.GONE);
                    holder.mXrvPicture.setVisibility(View.GONE);
                    holder.mPbDiscussAudio.setVisibility(View.GONE);
                    holder.mLlDocumentContainer.setVisibility(View.GONE);
                    holder.mTvLinkView.setVisibility(View.VISIBLE);
                    // Links use getDocumentUrl() rather than discussFile, show the document title
                    // as text, and open in LiteratureReadActivity under the "url" extra.
                    final String linkAddress = topicDiscuss.getDocumentUrl();
                    holder.mTvLinkView.setText(topicDiscuss.getDocumentTitle());
                    holder.mTvLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,LiteratureReadActivity.class);
                            intent.putExtra("url", linkAddress);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Unknown codes change no view.
                default:
                    break;
            }
        }
    }

    /**
     * An isLike of "1" draws the liked icon and "0" the plain thumb. Any other value leaves
     * whatever drawable the recycled view already had, and the click always goes to upvoteMoment.
     */
    private void setLikeButton(AgreeView agreeView, TopicDiscussEntity topicDiscuss){
        if("1".equals(topicDiscuss.getIsLike())){
            agreeView.reDraw(context.getResources().getDrawable(R.mipmap.liked_icon));
        }else if("0".equals(topicDiscuss.getIsLike())){
            agreeView.reDraw(context.getResources().getDrawable(R.mipmap.thumb_up));
        }
        agreeView.setOnClickListener(view -> upvoteMoment(topicDiscuss));
    }
    /**
     * Asks for the opposite state: isLike "0" sends "1", while any other value, "1" or null, sends
     * "0". On "200" the local flag flips by the same rule and the list is redrawn so setLikeButton
     * shows the new icon. It shows no progress dialog or toast and uses mToken.
     */
    private void upvoteMoment(TopicDiscussEntity moment) {
        String isLike = "0".equals(moment.getIsLike()) ? "1" : "0";
        mTCloudApiService.likeTopic(mToken, moment.getTopicDiscussId(), isLike)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if ("200".equals(headEntity.RspCode)) {
                            if ("0".equals(moment.getIsLike())) {
                                moment.setIsLike("1");
                            } else {
                                moment.setIsLike("0");
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Compares the "user_id" preference (default "") with the author. INVISIBLE keeps the space of
     * the delete text in the layout, while GONE would not.
     */
    private void setDeleteButton(View deleteTv, TopicDiscussEntity topicDiscuss) {
        String userId = SharedPfUtil.getParam(context, "user_id", "");
        if (userId.equals(topicDiscuss.getUserId())) {
            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDiscuss(topicDiscuss);
                }
            });
        } else {
            deleteTv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Shows a confirmation dialog. Its positive button sends dealTopicDiscuss with type "2", the
     * same code onClick uses for delete. On "200" the entry is removed from getDatas() and the
     * list redrawn, and RspDesc is shown as a toast for any response.
     */
    private void deleteDiscuss(final TopicDiscussEntity discuss){
        CommonDialog.Builder builder = CommonDialog.createBuilder(context).setTitle(R.string.sure_to_delete);
        commonDialog = builder.setPositiveButton(R.string.text_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击删除之后的处理
                String token = SharedPfUtil.getParam(context,"token","");
                LoadingUtil.showProgressDialog(context,"");
                mTCloudApiService.dealTopicDiscuss(token,discuss.getTopicDiscussId(),"2")
                        .map(new SimpleHeadFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<HeadEntity>() {
                            @Override
                            public void onNext(HeadEntity headEntity) {
                                super.onNext(headEntity);
                                if("200".equals(headEntity.RspCode)) {
                                    TopicDiscussAdapter.this.getDatas().remove(discuss);
                                    TopicDiscussAdapter.this.notifyDataSetChanged();
                                }
                                Toast.makeText(context,headEntity.RspDesc,Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                                // Both completion and error close the confirmation if it is still
                                // up and close the progress dialog opened before the request.
                                if(commonDialog.isShowing()){
                                    commonDialog.dismiss();
                                }
                                LoadingUtil.closeProgressDialog();
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(commonDialog.isShowing()){
                                    commonDialog.dismiss();
                                }
                                LoadingUtil.closeProgressDialog();
                                super.onError(e);
                            }
                        });
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            commonDialog.dismiss();
            }
        }).create();
        commonDialog.show();
    }
    /**
     * Asks for the opposite like state and shows a progress dialog and an RspDesc toast. The token
     * comes from preferences, and isLike "1" sends "0" while any other value sends "1". So a null
     * isLike sends "1" here but "0" in upvoteMoment.
     */
    private void upvoteTopic(final TopicDiscussEntity topicDiscuss) {
        String token = SharedPfUtil.getParam(context, "token", "");
        LoadingUtil.showProgressDialog(context, "");
        String isLike = "1".equals(topicDiscuss.getIsLike()) ? "0" : "1";
        mTCloudApiService.likeTopic(token, topicDiscuss.getTopicDiscussId(), isLike)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if ("200".equals(headEntity.RspCode)) {
                            if ("0".equals(topicDiscuss.getIsLike())) {
                                topicDiscuss.setIsLike("1");
                            } else {
                                topicDiscuss.setIsLike("0");
                            }
                            notifyDataSetChanged();
                        }
                        Toast.makeText(context, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Lays pictures out in a three-column grid with pull-to-refresh and load-more turned off, and
     * gives each bind a new DynamicImageAdapter for the given list.
     */
    private void setTopicDiscussPictureXrv(XRecyclerView xrv, List<String> pictures) {
        int spanCount = 3;    //默显示三列
        // Removing the shared decoration first keeps a recycled grid from collecting a second
        // 4-pixel inset.
        if (mItemDecoration != null) {
            xrv.removeItemDecoration(mItemDecoration);
        }

        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingMoreEnabled(false);
        xrv.addItemDecoration(mItemDecoration);
        xrv.setLayoutManager(new GridLayoutManager(context, spanCount));
        xrv.setAdapter(new DynamicImageAdapter(pictures, context));
    }

    /**
     * Builds the originator's dialog from the operation layout. The sticky label reads "取消置顶" for
     * a pinned entry and "置顶" otherwise, and all three buttons go to onClick(View), which acts on
     * mTopicDiscussAtPos.
     */
    private void discussOperate(boolean isTop) {
        CommonDialog.Builder builder = CommonDialog.createBuilder(context);
        dialog = builder.create();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_discuss_operation, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        TextView stickyView = (TextView) view.findViewById(R.id.tv_operate_sticky);
        stickyView.setOnClickListener(this);
        stickyView.setText(isTop ? "取消置顶" : "置顶");
        view.findViewById(R.id.tv_operate_report).setOnClickListener(this);
        view.findViewById(R.id.tv_operate_delete).setOnClickListener(this);
        dialog.show();
    }

    /**
     * Sends a type code to dealTopicDiscuss. On "200" it closes the operation dialog and applies
     * the local change: "1" sets isTop to "1", "4" sets it to "0", "2" removes the entry from
     * datas, and "3" changes nothing. It then redraws the list, and RspDesc is shown as a toast
     * for any response.
     */
    private void operateTopicDiscuss(final TopicDiscussEntity discuss, final String type) {
        String token = SharedPfUtil.getParam(context, "token", "");
        LoadingUtil.showProgressDialog(context, "");
        mTCloudApiService.dealTopicDiscuss(token, discuss.getTopicDiscussId(), type)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if (headEntity.RspCode.equals("200")) {
                            dialog.dismiss();
                            if (type.equals("2")) {
                                datas.remove(discuss);
                            }
                            if (type.equals("1")) {
                                discuss.setIsTop("1");
                            }
                            if (type.equals("4")) {
                                discuss.setIsTop("0");
                            }
                            notifyDataSetChanged();
                        }
                        Toast.makeText(context, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    // The progress dialog opened before the request is closed on both completion
                    // and error.
                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null or empty list, so binding never sees an empty list.
        return JudgeEmptyUtil.isNullOrEmpty(datas) ? 0 : datas.size();
    }

    /**
     * Opens ScholarHomeActivity for the given author id, passed as the "userId" extra.
     */
    private void gotoUserHomePage(String userId) {
        Intent intent = new Intent(context, ScholarHomeActivity.class);
        // 关注状态固定传0
        intent.putExtra("userId", userId);
        intent.putExtra("is_follow", "0");
        context.startActivity(intent);
    }

    /**
     * Sticky picks its code from the stored entry: a pinned entry ("1") sends "4", and any other
     * isTop sends "1". For example, pressing sticky on a pinned entry sends "4", and on success
     * its isTop becomes "0".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_operate_sticky) {
            if ("1".equals(mTopicDiscussAtPos.getIsTop())) {
                operateTopicDiscuss(mTopicDiscussAtPos, "4");//取消置顶
            } else {
                operateTopicDiscuss(mTopicDiscussAtPos, "1");//置顶
            }
        } else if (id == R.id.tv_operate_delete) {
            operateTopicDiscuss(mTopicDiscussAtPos, "2");//删除
        } else if (id == R.id.tv_operate_report) {
            operateTopicDiscuss(mTopicDiscussAtPos, "3");//举报
        }
    }

    /**
     * Callback for the comment icon; it receives the icon view, the entry at the bound position,
     * and that position.
     */
    public interface CommentButtonClickListener {
        void setCommentButton(View commentButton, TopicDiscussEntity topicDiscuss, int position);
    }
}
