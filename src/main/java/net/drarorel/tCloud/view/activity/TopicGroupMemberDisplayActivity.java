/*
 * Shows a fixed list of topic group members passed in by the calling screen, with no paging and no
 * pull-to-refresh. The members arrive as a Serializable list in the starting Intent's extras under
 * "datas". setViews gives GroupMemberAdapter the list that the mTopicMemberList field holds at
 * that moment, and the RecyclerView shows that list in a vertical layout.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.TopicMemberEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.GroupMemberAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 话题成员展示列表
 */

public class TopicGroupMemberDisplayActivity extends BaseActivity {

    @BindView(R.id.xrv_group_member)
    XRecyclerView mGroupMemberXrv;
    /**
     * Starts empty so the adapter never gets null. initData replaces it with the list from the
     * Intent.
     */
    private List<TopicMemberEntity> mTopicMemberList = new ArrayList<>();

    @Override
    protected void setViews() {
        super.setViews();
        // The whole member list comes with the Intent, so both loading gestures are turned off.
        mGroupMemberXrv.setLoadingMoreEnabled(false);
        mGroupMemberXrv.setPullRefreshEnabled(false);
        mGroupMemberXrv.setLayoutManager(new LinearLayoutManager(TopicGroupMemberDisplayActivity.this));
        mGroupMemberXrv.addItemDecoration(new CommonItemDecoration(this, 3));
        // The adapter keeps the list instance the field holds right now.
        mGroupMemberXrv.setAdapter(new GroupMemberAdapter(mTopicMemberList));

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_group_member_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds views through the activity's window, so this must run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The starting Intent must have extras with a Serializable list under "datas". The cast is
        // unchecked, so a wrong element type only fails when an element is read.
        mTopicMemberList = (List<TopicMemberEntity>) getIntent().getExtras().getSerializable("datas");
    }

    @Override
    protected void initTitleBar(TitleBar mTitileBar) {
        mTitileBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitileBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitileBar.setTitle(R.string.text_group_member);
    }
}
