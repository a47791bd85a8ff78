/*
 * Shows the waiting-payment screen. setViews fills the container with twenty copies of the item
 * layout without binding any data to them, and the title bar's back arrow closes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 待付款
 */

public class WaitingPayActivity extends BaseActivity {


    @BindView(R.id.container_waiting_pay)
    LinearLayout mContainerWaitingPay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void setViews() {
        super.setViews();
        // Each row is inflated with a null root, so the item's root layout attributes are dropped
        // and addView gives the row the container's default layout params.
        for (int i = 0; i < 20; i++) {
            mContainerWaitingPay.addView(View.inflate(WaitingPayActivity.this, R.layout.item_waiting_pay, null));
        }
    }



    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_waiting_pay;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.setTitle(R.string.waiting_pay);

    }
}
