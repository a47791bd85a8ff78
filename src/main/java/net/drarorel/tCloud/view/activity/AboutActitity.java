/*
 * About screen: a title bar whose back arrow finishes the activity, a label showing the app's
 * version name, and three clickable text views that open the privacy, user agreement and ICP
 * screens. The click methods are wired to their views by the generated AboutActitity_ViewBinding.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.feature.ui.user.about.AgreementActivity;
import net.drarorel.tCloud.feature.ui.user.about.IcpActivity;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class AboutActitity extends BaseActivity {
    @BindView(R.id.tv_version_code)
    TextView versionCodeTextView;


    @OnClick(R.id.tv_privacy)
    public void onPrivacyTvClick() {
        PrivacyActivity.start(this);
    }

    @OnClick(R.id.tv_user_agreement)
    public void userAgreement() {
        AgreementActivity.start(this);
    }

    @OnClick(R.id.tv_icp)
    public void intentIcp() {
        IcpActivity.start(this);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("关于");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        // Calls the base implementation first, then fills the version label.
        super.setViews();
        // A version name of 2.1 would be shown as "版本号 2.1".
        versionCodeTextView.setText("版本号 "+VersionUtil.getVersionName(this));
    }



    @Override
    protected int setLayoutResouceId() {
        // This layout must contain the version label and the three clickable ids used above, or
        // binding fails.
        return R.layout.activity_app_about;
    }
}
