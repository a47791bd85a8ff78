/*
 * Shows a fixed version-notes page in the base class's web view, with a titled bar whose back
 * button finishes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseWebViewActivity;

/**
 * @Description: 版本说明
 */
public class VersionStateActivity extends BaseWebViewActivity {

	private static final String URL_VERSION_STATE = "http://203.0.113.70/TYApp/paper/About.aspx";


	/**
	 * onStart runs each time the activity becomes visible, so the title bar setup and the page
	 * load repeat on every return.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mTitleBar.setTitle("版本说明");
		mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
		mTitleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mProgressWebView.loadUrl(URL_VERSION_STATE);
	}
}
