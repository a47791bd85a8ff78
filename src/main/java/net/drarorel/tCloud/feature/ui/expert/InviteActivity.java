/*
 * Screen for inviting friends to review. The title bar's back arrow finishes it, and two rows
 * share one click handler: one prepares an invitation text message and the other hands sharing to
 * ShareHelper with a fixed image. start opens it from any Context.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

/**
 * 邀请好友
 */

public class InviteActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initTitleBar(TitleBar titlebar) {
        titlebar.setTitle("邀请好友审稿");
        titlebar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titlebar.setLeftClickListener(v -> {
            finish();
        });
    }


    @OnClick({R.id.rl_msg_item, R.id.rl_wx_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //分享到短信
            case R.id.rl_msg_item:
                sendSMS();
                break;
            //分享到微信
            case R.id.rl_wx_item:
                ShareHelper.shareExpert(this,R.drawable.expert_wx_share_img);
                break;
        }
    }

    /**
     * 向好友发送邀请短信
     */
    private void sendSMS() {
        String currentMagazineName = LoginUser.getInstance().getCurrentMagazineName();
        // An "smsto:" uri with no number opens the messaging app and leaves the recipient for the
        // user to pick; sms_body is the extra such apps read to prefill the text.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        // The text is the current magazine name in book-title brackets, a space, the invitation
        // string resource, then the name again in square brackets.
        it.putExtra("sms_body", "《" + currentMagazineName + "》 " + getResources().getString(R.string.text_sms_content) + "【" + currentMagazineName+"】");
        startActivity(it);
    }
}
