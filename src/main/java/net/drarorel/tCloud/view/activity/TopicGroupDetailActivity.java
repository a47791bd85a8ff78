/*
 * Shows the detail screen of one topic group and lets the user change it. initData reads the topic
 * id and icon from the launching Intent, fetches the group detail and hands a usable body to
 * adaptData. adaptData fills in the member count and, only when the stored "user_id" equals the
 * first member's user id, shows the creator-only permission texts and switches. Every server
 * action (load, dissolve, quit, change a setting, upload a background) uses the stored "token",
 * runs the request on an io thread and handles the reply on the main thread, where RspCode "200"
 * means success. mTopicMemberList, mJoinTopicAuthority and mMessageRemind are shared between
 * adaptData, the click handlers and setTopicGroup, so each handler acts on whatever the last
 * response stored.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.TopicGroupDetailEntity;
import net.drarorel.network.api.response.entities.TopicMemberEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Results from the permission screen and the image picker come back through onActivityResult,
 * which tells them apart by request code.
 */
public class TopicGroupDetailActivity extends BaseActivity {
    @BindView(R.id.sdv_topic_bg)
    SimpleDraweeView mTopicBgSdv;
    @BindView(R.id.tv_person_count)
    TextView mGroupPersonCountTv;
    @BindView(R.id.tv_group_authority)
    TextView mGroupAuthorityTv;//验证权限
    @BindView(R.id.tv_discuss_authority)
    TextView mDiscussAuthorityTv;//讨论区权限
    @BindView(R.id.iv_add_group_permission)
    Switch mAddGroupPermissionIv;//同意/拒绝加入讨论组
    @BindView(R.id.iv_message_notify_permission)
    Switch mMessageNotifyPermissionIv;//消息通知
    @BindView(R.id.tv_goto_group_qr)
    TextView mGotoGroupQrTv;//跳转群二维码
    @BindView(R.id.tv_quit_discuss)
    TextView mQuitDiscussTv;//退出讨论组
    @BindView(R.id.ll_creator_visible)
    LinearLayout mLlCreatorVisible;
    @BindView(R.id.layout_topic_bg_spot)
    LinearLayout mLayoutTopicBgSpot;
    @BindView(R.id.activity_group_detail)
    LinearLayout mActivityGroupDetail;

    /**
     * Replaced by adaptData with the server's list. Until then it is empty, so the quit handler
     * takes its non-creator branch.
     */
    private List<TopicMemberEntity> mTopicMemberList = new ArrayList<>();

    /**
     * Holds the file path of the picked background image: one entry after a successful pick, none
     * after an empty result.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<>();
    private String mTopicId;
    private String mTopicIcon;
    /**
     * Application context, used for the label fields below and for toasts. Those labels are read
     * while the activity is being constructed, and toasts built on this context can still show
     * after finish().
     */
    private Context mContext = TCloudApplication.getContext();

    /**
     * Labels for the topic authority value: the "1" label marks the group as public, the "0" label
     * as members-only. The discussion pair below follows the same scheme for all users versus
     * group members.
     */
    private final String mTopicAuthority1 = mContext.getString(R.string.text_permission_public);
    private final String mTopicAuthority0 = mContext.getString(R.string.text_member_only);

    private final String mDiscussAuthority1 = mContext.getString(R.string.text_all_users);
    private final String mDiscussAuthority0 = mContext.getString(R.string.text_group_members);


    /**
     * Used both as request codes for startActivityForResult and, as strings such as "202", for the
     * Intent action sent to GroupPermissionSetActivity.
     */
    public static final int TOPIC_PERMISSION = 202;
    public static final int DISCUSS_PERMISSION = 532;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int CHOOSE_PIC_REQUEST_CODE = 573;

    /**
     * Last known "0"/"1" values of the join permission and message reminder. They are null until
     * adaptData runs, the switch handlers read them to choose the value to send, and setTopicGroup
     * updates them after success.
     */
    private String mJoinTopicAuthority = null;
    private String mMessageRemind = null;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.topic_group_detail);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_group_detail;
    }

    @Override
    protected void setViews() {
        super.setViews();
        // mTopicIcon holds the Intent's icon only if initData has already run.
        mTopicBgSdv.setImageURI(mTopicIcon);
        //修改背景
        mLayoutTopicBgSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for one JPEG or PNG image. The chosen Uri returns to
                // onActivityResult under CHOOSE_PIC_REQUEST_CODE.
                Matisse.from(TopicGroupDetailActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_Zhihu)
                        .countable(true)// 是否在缩略图上显示已选中标志
                        .maxSelectable(1)// 最大选择个数
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//缩略图大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(CHOOSE_PIC_REQUEST_CODE);
            }
        });

        //讨论/选课跳转二维码界面
        mGotoGroupQrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicGroupDetailActivity.this, GroupQrActivity.class);
                // Uses the same "TOPIC_ID" and "TOPIC_ICON" extra keys that initData reads.
                intent.putExtra("TOPIC_ID", mTopicId);
                intent.putExtra("TOPIC_ICON", mTopicIcon);
                startActivity(intent);
            }
        });
        //退出讨论组
        mQuitDiscussTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first member in the list is treated as the creator: if the stored user_id
                // matches, the group is dissolved, otherwise the user leaves it. Example: user_id
                // "15" with first member "15" dissolves, while "20" quits. A null or empty list
                // (detail not loaded or load failed) also quits.
                if (!JudgeEmptyUtil.isNullOrEmpty(mTopicMemberList)) {
                    String userId = SharedPfUtil.getParam(TopicGroupDetailActivity.this, "user_id", "");
                    if (userId.equals(mTopicMemberList.get(0).getUserId())) {
                        dissolveTopicGroup(mTopicId);
                    } else {
                        quitTopicGroup(mTopicId);
                    }
                } else {
                    quitTopicGroup(mTopicId);
                }
            }
        });
    }

    /**
     * Deletes the whole topic through deleteTopic. The server's RspDesc is toasted on success and
     * on failure, and the activity finishes only on "200".
     */
    private void dissolveTopicGroup(String topicId) {
        LoadingUtil.showProgressDialog(this, "");
        String token = SharedPfUtil.getParam(this, "token", "");
        HttpManager.getInstance().tCloutApiService.deleteTopic(token, topicId)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if ("200".equals(headEntity.RspCode)) {

                            finish();
                        }
                        Toast.makeText(mContext, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog shown at the start is closed here, once the single
                        // response has been delivered.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as dissolveTopicGroup, but calls the quit endpoint so only the current user
     * leaves.
     */
    private void quitTopicGroup(String topicId) {
        LoadingUtil.showProgressDialog(this, "");
        String token = SharedPfUtil.getParam(this, "token", "");
        HttpManager.getInstance().tCloutApiService.quitTopicGroup(token, topicId)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if ("200".equals(headEntity.RspCode)) {

                            finish();
                        }
                        Toast.makeText(mContext, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends one setting change. At the call sites, type "3" is the join permission and "4" is
     * message notification, and setMark is the new "0"/"1" value. Example: mJoinTopicAuthority is
     * "1", the tap sends ("3","0"), and after "200" the field becomes "0" and the switch is
     * unchecked.
     */
    private void setTopicGroup(final String type, final String setMark) {
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().tCloutApiService.TopicGroupSetting(token, mTopicId, type, setMark)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        if (headEntity.RspCode.equals("200")) {
                            Toast.makeText(TopicGroupDetailActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            // The switch is set from the value the server accepted, "1" meaning
                            // checked, so the widget and the stored field stay in step.
                            boolean isChecked = setMark.equals("1");
                            if (type.equals("3")) {
                                mJoinTopicAuthority = setMark;
                                mAddGroupPermissionIv.setChecked(isChecked);
                            } else if (type.equals("4")) {
                                mMessageRemind = setMark;
                                mMessageNotifyPermissionIv.setChecked(isChecked);
                            }
                        } else {
                            Toast.makeText(TopicGroupDetailActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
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
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving labels and background unchanged.
        if (resultCode == RESULT_OK) {
            //验证设置页面权限返回
            if (requestCode == TOPIC_PERMISSION) {
                // GroupPermissionSetActivity reports the new state as the boolean "CHECKED". A
                // missing extra reads as false and shows the members-only label.
                boolean isPublic = data.getBooleanExtra("CHECKED", false);
                mGroupAuthorityTv.setText(isPublic ? mTopicAuthority1 : mTopicAuthority0);
            } else if (requestCode == DISCUSS_PERMISSION) {
                boolean isPublic = data.getBooleanExtra("CHECKED", false);
                mDiscussAuthorityTv.setText(isPublic ? mDiscussAuthority1 : mDiscussAuthority0);
            }

            // The picker code differs from both permission codes, so this check cannot overlap
            // with the branch above.
            if (requestCode == CHOOSE_PIC_REQUEST_CODE) {

                if (data != null) {
                    // Cleared first so an earlier pick is never uploaded again. If the picker
                    // returns nothing, the list stays empty and the size check skips the upload.
                    mSelectedPhotoList.clear();
                    if (!JudgeEmptyUtil.isNullOrEmpty(Matisse.obtainResult(data))) {
                        // Only the first Uri is used (at most one can be picked). It is turned
                        // into a file path because both the upload and decodeFile read by path.
                        String realFilePath = FileUtil.getRealFilePath(this, Matisse.obtainResult(data).get(0));
                        mSelectedPhotoList.add(realFilePath);
                    }
                }
                // Runs only when a path was actually collected.
                if (mSelectedPhotoList.size() > 0) changeTopicBackgroud();
            }
        }
    }

    private void changeTopicBackgroud() {
        String token = SharedPfUtil.getParam(this, "token", "");

        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody topicBody = RequestBody.create(MediaType.parse("text/plain"), mTopicId);

        List<MultipartBody.Part> tmp = new ArrayList<>();

        for (String photoName : mSelectedPhotoList) {
            RequestBody photoByteBody = RequestBody.create(MediaType.parse("image/*"), FileUtils.imageFile2Byte(photoName));

            MultipartBody.Part photoBodyPart = MultipartBody.Part.createFormData("", photoName, photoByteBody);
            tmp.add(photoBodyPart);
        }


        HttpManager.getInstance().tCloutApiService.changeTopicBackground(tokenBody, topicBody, tmp)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // On success the view shows the local file with a 2000 ms fade instead of
                        // reloading from the server. RspDesc is toasted in both cases.
                        if ("200".equals(headEntity.RspCode)) {
                            //修改成功

                            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                                    .setFadeDuration(2000)
                                    .build();
                            mTopicBgSdv.setHierarchy(hierarchy);
                            // Index 0 exists because the upload only starts when
                            // mSelectedPhotoList is non-empty.
                            mTopicBgSdv.setImageBitmap(BitmapFactory.decodeFile(mSelectedPhotoList.get(0)));


                        }
                        Toast.makeText(TopicGroupDetailActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * Reads the Intent extras into mTopicId and mTopicIcon, which every later request and click
     * handler relies on.
     */
    @Override
    protected void initData() {
        super.initData();

        String token = SharedPfUtil.getParam(this, "token", "");
        Intent intent = getIntent();
        mTopicId = intent.getStringExtra("TOPIC_ID");
        mTopicIcon = intent.getStringExtra("TOPIC_ICON");
        LoadingUtil.showProgressDialog(this, "");
        // Not mapped through SimpleHeadFunc, because the Body is needed as well as the Head. A
        // non-"200" code or a null body leaves the screen unfilled without a toast.
        HttpManager.getInstance().tCloutApiService.getTopicGroupDetail(token, mTopicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<TopicGroupDetailEntity>>() {
                    @Override
                    public void onNext(GenericResponse<TopicGroupDetailEntity> topicGroupDetailEntityGenericResponse) {
                        super.onNext(topicGroupDetailEntityGenericResponse);
                        if ("200".equals(topicGroupDetailEntityGenericResponse.Head.RspCode)) {
                            TopicGroupDetailEntity topicGroupDetailEntity = topicGroupDetailEntityGenericResponse.Body;
                            if (topicGroupDetailEntity != null) {
                                adaptData(topicGroupDetailEntity);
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

                        // On failure the dialog is closed here and the exception message is
                        // toasted.
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Fills the screen from a loaded detail and installs the handlers that depend on it. The
     * entity is final so the permission click handlers can pass its values on.
     */
    private void adaptData(final TopicGroupDetailEntity topicGroupDetailEntity) {

        mTopicMemberList = topicGroupDetailEntity.getTopicMemberList();
        // A null or empty list shows "0人"; otherwise the size is shown, e.g. 12 members give
        // "12人".
        mGroupPersonCountTv.setText((JudgeEmptyUtil.isNullOrEmpty(mTopicMemberList) ? 0 : mTopicMemberList.size()) + "人");
        mGroupPersonCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicGroupDetailActivity.this, TopicGroupMemberDisplayActivity.class);
                // The cast only succeeds if the list object from the entity is Serializable. A
                // null list is passed on as null.
                intent.putExtra("datas", (Serializable) mTopicMemberList);
                startActivity(intent);
            }
        });

        String creatorId = SharedPfUtil.getParam(TopicGroupDetailActivity.this, "user_id", "");
        // Uses the same first-member creator test as the quit handler, so the creator controls and
        // the dissolve action appear together.
        if (!JudgeEmptyUtil.isNullOrEmpty(mTopicMemberList) && creatorId.equals(mTopicMemberList.get(0).getUserId())) {
            mGroupAuthorityTv.setText("1".equals(topicGroupDetailEntity.getTopicAuthority()) ?
                    mTopicAuthority1 : mTopicAuthority0);//前一个"1"为"公开"。后一个"0"为"成员可见"
            mDiscussAuthorityTv.setText("1".equals(topicGroupDetailEntity.getTopicDiscussAuthority()) ?
                    mDiscussAuthority1 : mDiscussAuthority0);

            mGroupAuthorityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TopicGroupDetailActivity.this, GroupPermissionSetActivity.class);
                    // The action string ("202" or "532") tells GroupPermissionSetActivity which
                    // permission it edits, and "PERMISSION" carries the value from this load.
                    intent.setAction(String.valueOf(TOPIC_PERMISSION));
                    intent.putExtra("TOPIC_ID", mTopicId);
                    intent.putExtra("PERMISSION", topicGroupDetailEntity.getTopicAuthority());
                    startActivityForResult(intent, TOPIC_PERMISSION);
                }
            });
            mDiscussAuthorityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TopicGroupDetailActivity.this, GroupPermissionSetActivity.class);
                    intent.setAction(String.valueOf(DISCUSS_PERMISSION));
                    intent.putExtra("TOPIC_ID", mTopicId);
                    intent.putExtra("PERMISSION", topicGroupDetailEntity.getTopicDiscussAuthority());
                    startActivityForResult(intent, DISCUSS_PERMISSION);
                }
            });
            //群/课是否有加入权限
            mJoinTopicAuthority = topicGroupDetailEntity.getJoinTopicAuthority();
            // Checked unless the value is exactly "0", so null and "1" both show checked.
            mAddGroupPermissionIv.setChecked(!"0".equals(mJoinTopicAuthority));
            mAddGroupPermissionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends "0" only when the stored value is "1"; null or "0" send "1". Example:
                    // stored "1" → ("3","0").
                    setTopicGroup("3", "1".equals(mJoinTopicAuthority) ? "0" : "1");
                }
            });
            //是否启动群消息通知
            mMessageRemind = topicGroupDetailEntity.getMessageRemind();
            mMessageNotifyPermissionIv.setChecked(!"0".equals(mMessageRemind));
            mMessageNotifyPermissionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle rule as the join switch, with type "4" for the message reminder.
                    setTopicGroup("4", "1".equals(mMessageRemind) ? "0" : "1");
                }
            });
            // The creator sees the dissolve label, which matches the dissolve branch of the quit
            // handler.
            mQuitDiscussTv.setText(R.string.text_dissolve_topic_group);
        } else {
            // Hides the creator-only block for other users, and also when the member list is null
            // or empty.
            mLlCreatorVisible.setVisibility(View.GONE);
        }
    }


}
