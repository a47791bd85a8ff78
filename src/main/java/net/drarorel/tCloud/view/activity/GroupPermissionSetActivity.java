/*
 * Shows a two-choice permission screen for a topic or group and sends the chosen setting to the
 * server. initData reads the topic id and current permission from the launching intent. setViews
 * picks the wording from the intent action and preselects a radio button from the permission,
 * where "1" checks the open choice and "0" the member-only one. The title bar's complete action
 * posts the choice through TopicGroupSetting with a progress dialog shown. On a "200" reply it
 * returns the checked state to the caller and finishes.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * Function:群聊/帖子权限设置
 */
public class GroupPermissionSetActivity extends BaseActivity {
    @BindView(R.id.rb_open_all)
    RadioButton mRbOpenAll;
    @BindView(R.id.rb_member_only)
    RadioButton mRbMemberOnly;
    @BindView(R.id.tv_open_all)
    TextView mTvOpenAll;
    @BindView(R.id.tv_open_detail)
    TextView mTvOpenDetail;
    @BindView(R.id.tv_member_only)
    TextView mTvMemberOnly;
    @BindView(R.id.tv_member_only_detail)
    TextView mTvMemberOnlyDetail;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.ll_member_only)
    LinearLayout mLlMemberOnly;
    private String mTopicId;
    private String mPermission;
    private String mPermissionType;
    private Intent mIntent;

    @Override
    protected void setViews() {
        super.setViews();
        // Tapping anywhere on either row checks the radio button inside it.
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbOpenAll.setChecked(true);
            }
        });
        mLlMemberOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbMemberOnly.setChecked(true);
            }
        });
        // mIntent is assigned in initData, so this line needs initData to have run before
        // setViews. A null action would throw on the equals below.
        mPermissionType = mIntent.getAction();

        // Action "202" selects the topic wording, and any other action gets the discussion
        // wording.
        if (mPermissionType.equals(String.valueOf(202))) {
            mTitleBar.setTitle(R.string.text_topic_permission);
            mTvOpenAll.setText(R.string.text_permission_public);
            mTvOpenDetail.setText(R.string.text_all_users_visible);
            mTvMemberOnly.setText(R.string.text_member_only);
            mTvMemberOnlyDetail.setText(R.string.text_member_only_visible);
        } else {
            mTitleBar.setTitle(R.string.text_discuss_permission);
            mTvOpenAll.setText(R.string.text_all_users);
            mTvOpenDetail.setText(R.string.text_all_users_can_take_part_in);
            mTvMemberOnly.setText(R.string.text_group_members);
            mTvMemberOnlyDetail.setText(R.string.text_only_members_can_take_part_in);
        }
        // Calling equals on the literal keeps a missing PERMISSION extra from throwing. Any value
        // other than "1" or "0" leaves both buttons unchecked.
        mRbOpenAll.setChecked("1".equals(mPermission));
        mRbMemberOnly.setChecked("0".equals(mPermission));
    }

    @Override
    protected void initData() {
        super.initData();
        mIntent = this.getIntent();
        mTopicId = mIntent.getStringExtra("TOPIC_ID");
        mPermission = mIntent.getStringExtra("PERMISSION");
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupPermissionSetActivity.this.finish();
            }
        });

        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_action_complete)) {
            @Override
            public void performAction(View view) {

                // The same action test chooses the type code sent: "1" for "202", "2" otherwise.
                // The permission is "1" only when the open choice is checked, so two unchecked
                // buttons send "0".
                if (mPermissionType.equals(String.valueOf(202))) {
                    setTopicGroup("1", mRbOpenAll.isChecked() ? "1" : "0");
                } else {
                    setTopicGroup("2", mRbOpenAll.isChecked() ? "1" : "0");
                }
            }
        });
    }

    private void setTopicGroup(String topicType, String permission) {
        // The token is read for each request and defaults to an empty string when none is stored.
        String userToken = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        // The request runs on an io thread and results are observed on the main thread, so the
        // dialog, toasts and finish can touch the UI.
        HttpManager.getInstance().tCloutApiService.TopicGroupSetting(userToken, mTopicId, topicType, permission)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onComplete() {
                        // The dialog is closed in both onComplete and onError, so it goes away
                        // however the stream ends.
                        LoadingUtil.closeProgressDialog();

                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // Only RspCode "200" counts as success. Any other code shows RspDesc and
                        // keeps the screen open for another attempt.
                        if (headEntity.RspCode.equals("200")) {
                            Toast.makeText(GroupPermissionSetActivity.this.getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent();
                            // CHECKED is true when the open choice is selected, which matches the
                            // "1" permission just sent.
                            intent.putExtra("CHECKED", mRbOpenAll.isChecked());
                            setResult(RESULT_OK, intent);
                            GroupPermissionSetActivity.this.finish();
                        } else {
                            Toast.makeText(GroupPermissionSetActivity.this.getApplicationContext(),
                                    headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_permission_set;
    }
}
