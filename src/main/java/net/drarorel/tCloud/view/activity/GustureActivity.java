/*
 * Shows a screen titled for setting a gesture password, using the activity_gusture_pwd layout,
 * with no behaviour beyond its title and layout.
 */
package net.drarorel.tCloud.view.activity;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class GustureActivity extends BaseActivity {


    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("设置手势密码");
    }


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_gusture_pwd;
    }
}
