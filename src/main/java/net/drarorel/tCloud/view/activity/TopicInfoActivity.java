/*
 * Shows a topic's details with a button to join it, leaving loading and joining to
 * TopicInfoActivityPresenter. onCreate reads "topicId" from the Intent and creates the presenter.
 * onStart either creates the presenter again or binds this view to the existing one, then asks it
 * to load that topic, so the data reloads each time the screen becomes visible. The presenter then
 * calls back through the ITopicInfoActivityView methods to show the details, set the join button,
 * show a progress dialog and show toasts. onDestroy unbinds the presenter.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.network.api.response.entities.TopicDetailEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.ToastUtil;
import net.drarorel.tCloud.presenter.TopicInfoActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.viewinterface.ITopicInfoActivityView;
import net.drarorel.tCloud.view.widget.TitleBar;

public class TopicInfoActivity extends BaseActivity implements ITopicInfoActivityView {
    @BindView(R.id.iv_topic_info_topic_icon)
    SimpleDraweeView mIvTopicInfoTopicIcon;
    @BindView(R.id.tv_topic_info_topic_title)
    TextView mTvTopicInfoTopicTitle;
    @BindView(R.id.tv_topic_info_topic_author)
    TextView mTvTopicInfoTopicAuthor;
    @BindView(R.id.tv_topic_info_topic_member_num)
    TextView mTvTopicInfoTopicMemberNum;
    @BindView(R.id.tv_topic_info_topic_info)
    TextView mTvTopicInfoTopicInfo;
    @BindView(R.id.btn_topic_info_join)
    Button mBtnTopicInfoJoin;
    @BindView(R.id.root_topic_info)
    LinearLayout mRootTopicInfo;

    private TopicInfoActivityPresenter presenter;
    /**
     * ID of the topic to show and join, read once in onCreate. It stays null if the Intent has no
     * "topicId".
     */
    private String topicId;


    /**
     * The returned Intent has no "topicId" extra; callers must add it, or null is passed to the
     * presenter.
     */
    public static Intent getCallIntent(Context context) {
        Intent intent = new Intent(context, TopicInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new TopicInfoActivityPresenter(this));
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getStringExtra("topicId");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the presenter if it is missing; otherwise it binds this view to it again
        // before loading.
        if (presenter == null) {
            setPresenter(new TopicInfoActivityPresenter(TopicInfoActivity.this));
        } else {
            presenter.bindView(this);
        }
        presenter.startByPara(topicId);

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_info;
    }

    @Override
    protected void initTitleBar(TitleBar mTitileBar) {
        mTitileBar.setTitle(getString(R.string.text_topic_invite));
        mTitileBar.setTitleColor(Color.WHITE);
        mTitileBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitileBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast requires a TopicInfoActivityPresenter; any other object throws
        // ClassCastException.
        this.presenter = (TopicInfoActivityPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view as the activity is destroyed.
        presenter.unBind();
    }

    @Override
    public void showDialogProgress(boolean isShow, String msg) {
        if (isShow) {
            LoadingUtil.showProgressDialog(TopicInfoActivity.this, msg);
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void showView(TopicDetailEntity topicDetailEntity) {
        // Each line reads "label:value"; for example, a title X gives the text_topic_group string,
        // then ":", then X.
        mTvTopicInfoTopicTitle.setText(formatStr(R.string.text_topic_group, topicDetailEntity.getTopicTitle()));
        mTvTopicInfoTopicAuthor.setText(formatStr(R.string.text_topic_author, topicDetailEntity.getPersonName()));
        mTvTopicInfoTopicMemberNum.setText(formatStr(R.string.text_topic_member, String.valueOf(topicDetailEntity.getTopicMemberNumber())));
        mTvTopicInfoTopicInfo.setText(formatStr(R.string.text_topic_info, topicDetailEntity.getTopicContent()));
        // Lets long topic content scroll inside its TextView.
        mTvTopicInfoTopicInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageUtil.frescoShowImageByUri(this, topicDetailEntity.getTopicIcon(), mIvTopicInfoTopicIcon, 80, 80);
        ImageUtil.frescoShowCorner(mIvTopicInfoTopicIcon, 10F, ContextCompat.getColor(this, R.color.white), 1F);
    }

    @Override
    public void setBtnJoinState(boolean canJoin) {
        // Joinable: enabled, with the join text and the selected background. Otherwise: disabled,
        // with the joined text and the unselected background.
        if (canJoin) {
            mBtnTopicInfoJoin.setEnabled(canJoin);
            mBtnTopicInfoJoin.setText(getString(R.string.text_topic_join));
            mBtnTopicInfoJoin.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBtnTopicInfoJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_corner_guide_dot_selected));
        } else {
            mBtnTopicInfoJoin.setEnabled(false);
            mBtnTopicInfoJoin.setText(getString(R.string.text_topic_joined));
            mBtnTopicInfoJoin.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBtnTopicInfoJoin.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_corner_guide_dot_unselected));
        }
    }

    /**
     * Joins the resource string and msg with ":" and no space; a null msg shows as "null".
     */
    private String formatStr(int StringId, String msg) {
        return getString(StringId) + ":" + msg;
    }

    @Override
    public void showToastMsg(int StringId) {
        String msg = getString(StringId);
        // Normal messages use the centered toast layout; showErrorMsg uses the error layout.
        new ToastUtil(this, R.layout.toast_center, msg).show(1000);
    }

    @Override
    public void showErrorMsg(int StringId) {
        String msg = getString(StringId);
        new ToastUtil(this, R.layout.toast_center_error, msg).show(1000);
    }

    @OnClick(R.id.btn_topic_info_join)
    public void onViewClicked() {
        // Asks the presenter to join the same topicId that was loaded in onStart.
        presenter.joinTopic(topicId);
    }
}
