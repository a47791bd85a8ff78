/*
 * Feeds a RecyclerView with moment entities and picks one of four row layouts from each entity's
 * topic type string. For each row it binds the avatar, name, time, content, likes and comments
 * into the matching view holder. Each bind stores the current item in a shared field before the
 * per-type branch runs. Helper methods then wire taps that open profile, topic, literature,
 * image-zoom or like-list screens. Liking changes the entity in place and redraws the whole list
 * before the request is sent; deleting asks for confirmation first and drops the entity only after
 * the server answers with code 200. Comment replies and comment deletions are handed to an outside
 * listener set through setMomentAdapterListener.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.DynamicEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.MomentCommentatorEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LikeListActivity;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.activity.SharedLiteratureActivity;
import net.drarorel.tCloud.view.activity.TopicInfoActivity;
import net.drarorel.tCloud.view.activity.ZoomableActivity;
import net.drarorel.tCloud.view.adapter.viewholder.DynamicMomentVH;
import net.drarorel.tCloud.view.adapter.viewholder.ShareMomentVH;
import net.drarorel.tCloud.view.adapter.viewholder.TopicMomentVH;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommentListView;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.user.LoginUser;

public class MomentAdapter extends BaseRecycleViewAdapter<DynamicEntity, RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; their
     * values only need to differ from one another and from the -1 that getItemViewType returns for
     * unknown types.
     */
    public static final int MOMENT_TYPE_DYNAMIC = 973;
    public static final int MOMENT_TYPE_TOPIC = 127;
    public static final int MOMENT_TYPE_FORWARD_TOPIC = 822;
    public static final int MOMENT_TYPE_FORWARD_PAPER = 381;

    /**
     * Held in a field so the dialog's cancel button and the delete request's completion can
     * dismiss the same dialog instance; each delete prompt replaces it.
     */
    private CommonDialog commonDialog = null;
    /**
     * Receives taps on comment buttons and on comment rows; when it is null, onBindViewHolder
     * attaches no comment-button handler.
     */
    private MomentAdapter.OnCommentTouchListener listener;
    /**
     * The item most recently passed to onBindViewHolder, overwritten at the start of every bind.
     * setLikeClickersView reads it and copies it into a local, so later binds don't change which
     * moment its like tags refer to.
     */
    private DynamicEntity moment;
    private Context context;
    /**
     * The user id and token are read from the login singleton once, in the constructor, so a later
     * login change is not seen here. The id decides who sees the delete button and which like is
     * drawn red; the token is sent with like and delete requests.
     */
    private String mUserId;
    private String mToken;

    public interface OnCommentTouchListener {

        void setCommentButton(View view, DynamicEntity moment, String referUid, String referUname, int position);

        void setCommentDeleteDialog(int momentIndex, int commentIndex, String commentId);
    }

    public MomentAdapter(Context context, List<DynamicEntity> datas) {
        this.context = context;
        // The incoming list is copied into a fresh ArrayList, so removing a deleted moment later
        // changes only the adapter's list, not the caller's.
        if (datas != null) {
            this.datas = new ArrayList<>();
            this.datas.addAll(datas);
        }
        this.mUserId = LoginUser.getInstance().userID;
        this.mToken = LoginUser.getInstance().token;
    }

    public void setMomentAdapterListener(MomentAdapter.OnCommentTouchListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both forwarded kinds share ShareMomentVH but inflate different layouts.
        if (viewType == MOMENT_TYPE_TOPIC) {
            View topicMomentView = LayoutInflater.from(context).inflate(R.layout.item_scholar_moment_topic, parent, false);
            return new TopicMomentVH(topicMomentView);
        } else if (viewType == MOMENT_TYPE_FORWARD_TOPIC) {
            View dynamicMomentView = LayoutInflater.from(context).inflate(R.layout.item_scholar_moment_share_topic, parent, false);
            return new ShareMomentVH(dynamicMomentView);
        } else if (viewType == MOMENT_TYPE_DYNAMIC) {
            View dynamicMomentView = LayoutInflater.from(context).inflate(R.layout.item_scholar_moment_dynamic, parent, false);
            return new DynamicMomentVH(dynamicMomentView);
        } else if (viewType == MOMENT_TYPE_FORWARD_PAPER) {
            View dynamicMomentView = LayoutInflater.from(context).inflate(R.layout.item_scholar_moment_share_paper, parent, false);
            return new ShareMomentVH(dynamicMomentView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The shared field is set first because setLikeClickersView reads it instead of taking the
        // item as an argument.
        this.moment = datas.get(position);
        if (holder instanceof TopicMomentVH) {
            final TopicMomentVH momentHolder = (TopicMomentVH) holder;
            //学者头像
            momentHolder.scholarHeadSdv.setImageURI(moment.getHeadPortrait());
            //学者名
            momentHolder.scholarNameTv.setText(moment.getPersonName());
            //发表时间
            momentHolder.publishTimeTv.setText(FormatUtil.getFriendlyTime(moment.getAddtime()));
            //话题标题
            momentHolder.topicTitleTv.setText("#" + moment.getTopicTitle() + "#");
            //话题图标
            momentHolder.participantCountTv.setImageURI(moment.getTopicIcon());
            // A topic with no text shows the i_created_topic string resource instead of an empty
            // line.
            if (TextUtils.isEmpty(moment.getTopicContent()))
                momentHolder.topicContentTv.setText(R.string.i_created_topic);
            else
                momentHolder.topicContentTv.setText(moment.getTopicContent());
            setHeadAndNameClickListener(context, momentHolder.scholarHeadSdv, momentHolder.scholarNameTv, datas.get(position));
            //点击话题
            momentHolder.rootTopicMt.setOnClickListener(v -> {
                //跳转话题详情页面
                gotoTopicInfoActivity(datas.get(position).getTopicId());
            });
            //删除
            setDeleteButton(momentHolder.deleteTv, datas.get(position));
            //点赞
            setLikeButton(momentHolder.upvoteIv, datas.get(position));
            //评论
            if (listener != null) {
                // Empty reply id and name mean no reply target, unlike taps on comment rows in
                // setCommentTableLayout, which pass the commenter's id and name.
                momentHolder.commentIv.setOnClickListener(v -> {
                    listener.setCommentButton(momentHolder.commentIv, datas.get(position), "", "", position);
                });
            }
            //点赞列表
            setLikeClickersView(momentHolder.likeClickersTv, momentHolder.likeListLayout, datas.get(position).getLikes());
            //设置评论列表
            setCommentTableLayout(momentHolder.commentTableLayout, moment.getCommentTable(), position);

        } else if (holder instanceof DynamicMomentVH) {
            // Dynamic moments carry their text in topicContent, plus an optional photo grid.
            final DynamicMomentVH momentHolder = (DynamicMomentVH) holder;
            //动态内容
            momentHolder.dynamicContentTv.setText((moment.getTopicContent()));
            //学者头像
            momentHolder.scholarHeadSdv.setImageURI(moment.getHeadPortrait());
            //学者名
            momentHolder.scholarNameTv.setText(moment.getPersonName());
            //发表时间
            momentHolder.publishTimeTv.setText(FormatUtil.getFriendlyTime(moment.getAddtime()));
            setHeadAndNameClickListener(context, momentHolder.scholarHeadSdv, momentHolder.scholarNameTv, datas.get(position));
            //发表时间
            momentHolder.publishTimeTv.setText(FormatUtil.getFriendlyTime(moment.getAddtime()));
            //删除
            setDeleteButton(momentHolder.deleteTv, datas.get(position));
            //点赞
            setLikeButton(momentHolder.upvoteIv, datas.get(position));
            //评论
            if (listener != null) {
                momentHolder.commentIv.setOnClickListener(v -> {
                    listener.setCommentButton(momentHolder.commentIv, datas.get(position), "", "", position);
                });
            }
            //点赞列表
            setLikeClickersView(momentHolder.likeClickersTv, momentHolder.likeListLayout, datas.get(position).getLikes());
            //设置评论列表
            setCommentTableLayout(momentHolder.commentTableLayout, moment.getCommentTable(), position);
            //设置图片列表
            if (!moment.getTopicPhoto().isEmpty()) {
                momentHolder.momentDynamicXrv.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfos = new ArrayList<>();
                // Each photo URL serves as both the thumbnail and the full-size URL.
                for (String photo : moment.getTopicPhoto()) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(photo);
                    imageInfo.setBigImageUrl(photo);
                    imageInfos.add(imageInfo);
                }
                // A new grid adapter is built on every bind, so a recycled holder never keeps the
                // previous moment's photos.
                MyNineAdapter mNineGridViewAdapter = new MyNineAdapter(context, imageInfos);
                momentHolder.momentDynamicXrv.setAdapter(mNineGridViewAdapter);
            } else {
                momentHolder.momentDynamicXrv.setVisibility(View.GONE);
            }
        } else if (holder instanceof ShareMomentVH) {
            // Forwarded topics and forwarded papers share this branch; the original author, title
            // and thumbnail come from the entity's forward fields.
            final ShareMomentVH momentHolder = (ShareMomentVH) holder;
            //设置学者头像
            ImageUtil.frescoShowImageByUri(context, moment.getHeadPortrait(), momentHolder.scholarHeadSdv, 33, 33);
            //学者名
            momentHolder.scholarNameTv.setText(moment.getPersonName());
            //发表时间
            momentHolder.publishTimeTv.setText(FormatUtil.getFriendlyTime(moment.getAddtime()));
            //原创作者
            momentHolder.originOwnerTv.setText(moment.getForwardAuthor());
            //原创标题
            momentHolder.originTitleTv.setText(moment.getForwardTitle());
            //转发的内容
            momentHolder.dynamicContentTv.setText(moment.getTopicContent());
            //原创图标
            ImageUtil.frescoShowImageByUri(context, moment.getForwardImageUrl(), momentHolder.originThumbnailSdv, 78, 78);
            setHeadAndNameClickListener(context, momentHolder.scholarHeadSdv, momentHolder.scholarNameTv, datas.get(position));
            //删除
            setDeleteButton(momentHolder.deleteTv, datas.get(position));
            //点击事件
            momentHolder.rootTopicSt.setOnClickListener(v -> {
                //forwardTopic 转发话题
                //forwardPaper 转发文献
                if ("forwardTopic".equals(datas.get(position).getTopicType()))
                    gotoTopicInfoActivity(datas.get(position).getForwardId());
                else if ("forwardPaper".equals(datas.get(position).getTopicType()))
                    gotoLiteratureInfoActivity(datas.get(position).getForwardTitle(), datas.get(position).getForwardUrl());
            });
            //点赞
            setLikeButton(momentHolder.upvoteIv, datas.get(position));


            if (listener != null)
                momentHolder.commentIv.setOnClickListener(v -> listener.setCommentButton(momentHolder.commentIv, datas.get(position), "", "", position));

            setLikeClickersView(momentHolder.likeClickersTv, momentHolder.likeListLayout, datas.get(position).getLikes());

            setCommentTableLayout(momentHolder.commentTableLayout, moment.getCommentTable(), position);

        }
    }

    /**
     * Head and name get the same handler. Inside ScholarHomeActivity a tap zooms the avatar as a
     * one-image gallery, skipped when JudgeEmptyUtil reports the avatar URL empty. Anywhere else
     * it opens ScholarHomeActivity for the moment's author with is_follow set to "1".
     */
    private void setHeadAndNameClickListener(Context context, SimpleDraweeView head, TextView name, DynamicEntity moment) {
        head.setOnClickListener(v -> {
            if (context instanceof ScholarHomeActivity) {
                if (!JudgeEmptyUtil.isNullOrEmpty(moment.getHeadPortrait()))
                    ZoomableActivity.goToPage(context, new ArrayList<>(Arrays.asList(moment.getHeadPortrait())), 0);
            } else {
                Intent intent = new Intent(context, ScholarHomeActivity.class);
                intent.putExtra("userId", moment.getUserId());
                intent.putExtra("is_follow", "1");
                context.startActivity(intent);
            }
        });
        name.setOnClickListener(v -> {
            if (context instanceof ScholarHomeActivity) {
                if (!JudgeEmptyUtil.isNullOrEmpty(moment.getHeadPortrait()))
                    ZoomableActivity.goToPage(context, new ArrayList<>(Arrays.asList(moment.getHeadPortrait())), 0);
            } else {
                Intent intent = new Intent(context, ScholarHomeActivity.class);
                intent.putExtra("userId", moment.getUserId());
                intent.putExtra("is_follow", "1");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Nine-grid adapter that shows Fresco images cropped to fill their cells and opens the
     * full-size URLs in ZoomableActivity at the tapped index.
     */
    private class MyNineAdapter extends NineGridViewAdapter {
        private List<String> urls;

        public MyNineAdapter(Context context, List<ImageInfo> imageInfo) {
            super(context, imageInfo);
            // The big-image URLs are collected once so a tap can pass the whole list plus an
            // index; with three photos, tapping the second opens the zoom view at index 1 of those
            // three URLs.
            urls = new ArrayList<>();
            for (ImageInfo info : imageInfo) {
                urls.add(info.getBigImageUrl());
            }
        }

        @Override
        protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
            if (!JudgeEmptyUtil.isNullOrEmpty(imageInfo)) {
                // The cast holds because urls was created as an ArrayList in the constructor.
                ZoomableActivity.goToPage(context, (ArrayList<String>) urls, index);
            }
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // A SimpleDraweeView is returned so each grid cell loads its URL through Fresco,
            // center-cropped to fill the cell.
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public List<ImageInfo> getImageInfo() {
            return super.getImageInfo();
        }

        @Override
        public void setImageInfoList(List<ImageInfo> datas) {
            super.setImageInfoList(datas);
        }
    }

    /**
     * 设置动态点赞列表，到达最大人数界面显示...
     *
     * @param likesList        点赞人列表
     */
    private void setLikeClickersView(TagFlowLayout clickersFlow, View layout, List<DynamicEntity.Like> likesList) {
        // With no likes the whole like row is hidden, and neither an adapter nor a click listener
        // is set.
        if (JudgeEmptyUtil.isNullOrEmpty(likesList)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            //点击时使用当前绑定的动态，而非最后绑定的动态
            final DynamicEntity likedMoment = moment;
            // The real count is taken before trimming so the summary tag and the comma rule can
            // still use it.
            final int clicksCount = likesList.size();
            // With more than eight likes only the first eight are kept. subList is a view of the
            // moment's own list, so the add and remove below pass through to that list.
            if (clicksCount > 8)
                likesList = likesList.subList(0, 8);
            // A placeholder with no uid is appended as the last tag. With eight or more likes its
            // name is the formatted count, so twelve likes show eight names followed by the count
            // text built from 12.
            DynamicEntity.Like moreThanEight = new DynamicEntity.Like();
            if (clicksCount >= 8)
                moreThanEight.uname = String.format(context.getString(R.string.amount_people_like_it), clicksCount);
            likesList.add(moreThanEight);
            clickersFlow.setAdapter(new TagAdapter<DynamicEntity.Like>(likesList) {
                @Override
                public View getView(FlowLayout parent, int position, DynamicEntity.Like like) {
                    TextView tv = new TextView(context);

                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(11);
                    tv.setPadding(0, 0, 0, 0);
                    // The current user's own like is drawn red; all others use the blue common
                    // text color.
                    if (mUserId.equals(like.uid))
                        tv.setTextColor(Color.RED);
                    else
                        tv.setTextColor(context.getResources().getColor(R.color.common_text_color_blue));
                    // A comma follows every real name except the last shown one. With twelve likes
                    // positions 0 to 6 get a comma and position 7 does not; with three likes only
                    // positions 0 and 1 do. The placeholder's position never falls below the
                    // limit, so it gets none.
                    if (position + 1 < (clicksCount > 8 ? 8 : clicksCount))
                        tv.setText(like.uname + ",");
                    else
                        tv.setText(like.uname);
                    return tv;
                }
            });
            // The placeholder is taken out right after the adapter is set, so the moment's like
            // list holds no placeholder once this method returns. The click handler below maps any
            // position past the remaining entries back to the placeholder.
            likesList.remove(moreThanEight);
            final List<DynamicEntity.Like> shownLikes = likesList;
            clickersFlow.setOnTagClickListener((view, position, parent) -> {
                //最后一个标签已从列表中移除，对应“更多”
                DynamicEntity.Like like = position < shownLikes.size() ? shownLikes.get(position) : moreThanEight;
                // A null uid marks the placeholder, whose tap opens the full like list for the
                // moment captured at bind time; a tap on a name opens that user's home page.
                if (like.uid == null) {
                    Intent intent = new Intent(context, LikeListActivity.class);
                    intent.putExtra("MOMEND_ID", likedMoment.getTopicId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ScholarHomeActivity.class);
                    intent.putExtra("userId", like.uid);
                    intent.putExtra("is_follow", "1");
                    context.startActivity(intent);
                }
                return true;
            });
        }
    }

    /**
     * 如果存在评论，填充CommentTableLayout，设置为可见
     *
     * @param momentPosition 动态所在位置
     */
    private void setCommentTableLayout(CommentListView commentListView, List<MomentCommentatorEntity> datas, int momentPosition) {
        // The datas parameter shadows the adapter's list, which is why the moment itself is
        // fetched through MomentAdapter.this.datas below.
        if (!JudgeEmptyUtil.isNullOrEmpty(datas)) {
            commentListView.setVisibility(View.VISIBLE);
            commentListView.setDatas(datas);
            commentListView.setBackgroundResource(R.drawable.scholar_moment_comment_bg);
            commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentIndex) {
                    //评论列表倒序显示，换算为数据中的下标
                    int reflectIndex = datas.size() - commentIndex - 1;
                    // With five comments, tapping row 0 maps to data index 4. A tap on the user's
                    // own comment asks the listener for a delete dialog with the moment position,
                    // data index and comment id. Any other comment starts a reply to that
                    // commenter, anchored at the tapped row view.
                    if (!LoginUser.getInstance().userID.equals(datas.get(reflectIndex).getUid())) {
                        listener.setCommentButton(commentListView.getChildAt(commentIndex),
                                MomentAdapter.this.datas.get(momentPosition), datas.get(reflectIndex).getUid(),
                                datas.get(reflectIndex).getPersonName(), momentPosition);
                    } else {
                        listener.setCommentDeleteDialog(momentPosition, reflectIndex, datas.get(reflectIndex).getId());
                    }
                }

                @Override
                public void onNameClick(String userId) {
                    Intent intent = new Intent(context, ScholarHomeActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("is_follow", "1");
                    context.startActivity(intent);
                }
            });
        } else
            commentListView.setVisibility(View.GONE);
    }


    /**
     * 设置点赞按钮
     */
    private void setLikeButton(AgreeView upvoteAV, DynamicEntity moment) {
        // isLike 1 shows the liked icon and 0 the plain thumb; any other value leaves the current
        // drawable as it is. The moment here is the parameter, that is the bound item, not the
        // shared field.
        if (moment.getIsLike() == 1)
            upvoteAV.reDraw(context.getResources().getDrawable(R.mipmap.liked_icon));
        else if (moment.getIsLike() == 0)
            upvoteAV.reDraw(context.getResources().getDrawable(R.mipmap.thumb_up));

        upvoteAV.setClickListener(new AgreeView.AgreeViewClickListener() {
            @Override
            public void onAgreeClick(View v) {
                // The flag sent to the server is computed before toggling: a moment not yet liked
                // sends "1", and a liked one sends "0".
                String isLike = (moment.getIsLike() == 0 ? "1" : "0");
                List<DynamicEntity.Like> likes = moment.getLikes();
                // Unliking removes only the first like whose uid matches the current user. Liking
                // appends an entry with the user's id and name, so the like row updates without a
                // reload.
                if (moment.getIsLike() != 0) {
                    moment.setIsLike(0);
                    for (Iterator<DynamicEntity.Like> it = likes.iterator(); it.hasNext(); ) {
                        DynamicEntity.Like like = it.next();
                        if (like.uid.equals(LoginUser.getInstance().userID)) {
                            it.remove();
                            break;
                        }
                    }
                } else {
                    moment.setIsLike(1);
                    DynamicEntity.Like newLike = new DynamicEntity.Like();
                    newLike.uid = LoginUser.getInstance().userID;
                    newLike.uname = LoginUser.getInstance().personName;
                    likes.add(newLike);
                }
                // The whole list is redrawn from the changed entity before the request goes out.
                // The request's handlers only call SimpleObserver's defaults, so the response does
                // not touch local state.
                MomentAdapter.this.notifyDataSetChanged();
                upvoteMoment(moment.getTopicId(), isLike);
            }
        });
    }

    /**
     * 设置删除按钮显示，仅本人的动态可删除
     *
     * @param deleteView 删除按钮
     */
    private void setDeleteButton(View deleteView, DynamicEntity moment) {
        // Only the author sees the delete button. For everyone else it is made INVISIBLE, which,
        // unlike GONE, keeps its space in the layout.
        if (mUserId.equals(moment.getUserId())) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener((v) -> {
                deleteMoment(moment);
            });
        } else
            deleteView.setVisibility(View.INVISIBLE);
    }

    //点赞动态
    private void upvoteMoment(String id, String isLike) {
        HttpManager.getInstance().tCloutApiService.likeTopic(mToken, id, isLike)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity value) {
                        super.onNext(value);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    //删除动态
    private void deleteMoment(DynamicEntity moment) {
        // The delete request is sent only from the positive button, with a progress dialog shown
        // while it runs.
        this.commonDialog = CommonDialog.createBuilder(context)
                .setTitle(R.string.sure_to_delete)
                .setPositiveButton(R.string.text_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingUtil.showProgressDialog(context, "");
                        HttpManager.getInstance().tCloutApiService.deleteTopic(mToken, moment.getTopicId(), "")
                                .map(new SimpleHeadFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver<HeadEntity>() {

                                    @Override
                                    public void onNext(HeadEntity headEntity) {
                                        super.onNext(headEntity);
                                        // The entity is removed only when the response code is
                                        // "200"; the server's description is toasted whenever
                                        // onNext runs.
                                        if ("200".equals(headEntity.RspCode)) {
                                            getDatas().remove(moment);
                                            notifyDataSetChanged();
                                        }
                                        Toast.makeText(context, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Completion closes both the confirm dialog and the
                                        // progress dialog.
                                        if (commonDialog.isShowing())
                                            commonDialog.dismiss();
                                        LoadingUtil.closeProgressDialog();
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commonDialog.dismiss();
                    }
                })
                .create();
        this.commonDialog.show();
    }

    //跳转到话题详情页面
    private void gotoTopicInfoActivity(String topicId) {
        // The topic page receives its id through the topicId extra on the intent that
        // TopicInfoActivity builds.
        Intent intent = TopicInfoActivity.getCallIntent(context);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    //跳转到文献详情页面
    private void gotoLiteratureInfoActivity(String title, String url) {
        // No id is passed for a forwarded paper; the literature page gets its title and URL as
        // extras.
        Intent intent = new Intent(context, SharedLiteratureActivity.class);
        intent.putExtra("sharedTitle", title);
        intent.putExtra("sharedUrl", url);
        context.startActivity(intent);
    }

    /**
     * 根据话题类型设置itemViewType
     * forwardTopic          转发话题
     * topic                 话题
     * dynamic               动态
     * forwardPaper          转发文献
     */
    @Override
    public int getItemViewType(int position) {
        // A type that is null or unrecognised yields -1, which matches none of the constants.
        DynamicEntity temp = datas.get(position);
        if ("forwardTopic".equals(temp.getTopicType()))
            return MOMENT_TYPE_FORWARD_TOPIC;
        if ("topic".equals(temp.getTopicType()))
            return MOMENT_TYPE_TOPIC;
        if ("dynamic".equals(temp.getTopicType()))
            return MOMENT_TYPE_DYNAMIC;
        if ("forwardPaper".equals(temp.getTopicType()))
            return MOMENT_TYPE_FORWARD_PAPER;
        return -1;
    }
}
