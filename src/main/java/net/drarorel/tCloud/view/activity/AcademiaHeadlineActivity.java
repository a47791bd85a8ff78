/*
 * A screen showing the academia headline layout under a titled bar whose back arrow finishes the
 * activity; all other content comes from that layout and BaseActivity.
 */
package net.drarorel.tCloud.view.activity;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class AcademiaHeadlineActivity extends BaseActivity {

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.academia_headline);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_academia_headline;
    }
}
