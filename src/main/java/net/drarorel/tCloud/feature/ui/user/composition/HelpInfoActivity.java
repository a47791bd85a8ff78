/*
 * A static screen: it supplies the help layout, sets the title from a string resource and adds a
 * back arrow that finishes the activity.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * Explains where the research output on UserCompositionActivity comes from and how to have it
 * corrected.
 */
public class HelpInfoActivity extends BaseActivity {

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_help_info;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.text_composition_help_title);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }
}
