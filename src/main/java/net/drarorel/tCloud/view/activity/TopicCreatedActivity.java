/*
 * Confirmation screen shown after a topic is created, whose back arrow closes it and whose invite
 * button hands the topic on to InviteFriendsActivity.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class TopicCreatedActivity extends BaseActivity {

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.topic_created);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_topic_created;
    }

    /**
     * Builds a bare intent; callers must add the TopicId extra themselves, since inviteFriends
     * reads it from this activity's intent.
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, TopicCreatedActivity.class);
    }

    @OnClick(R.id.tv_invite_friends)
    void inviteFriends() {
        Intent intent = new Intent(TopicCreatedActivity.this, InviteFriendsActivity.class);
        // Copies TopicId from the intent that started this screen; when it is absent, null is
        // passed on.
        intent.putExtra("TopicId", getIntent().getStringExtra("TopicId"));
        startActivity(intent);
    }
}
