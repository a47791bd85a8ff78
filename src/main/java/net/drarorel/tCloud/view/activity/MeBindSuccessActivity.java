/*
 * A confirmation screen after binding succeeds: tapping the complete button returns RESULT_OK with
 * no data to the caller and closes the screen.
 */
package net.drarorel.tCloud.view.activity;

import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 绑定成功页面
 */
public class MeBindSuccessActivity extends BaseActivity {

    @OnClick(R.id.btn_bind_complete)
    public void onBindComplete() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("绑定成功");
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_me_bind_success;
    }
}
