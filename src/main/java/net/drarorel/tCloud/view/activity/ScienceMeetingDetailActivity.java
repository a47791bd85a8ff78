/*
 * Shows a meeting's title in a TextView and its HTML content in a WebView, both read from the
 * launch intent. Tapping the header's back area closes the screen.
 */
package net.drarorel.tCloud.view.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;

/**
 * An academic meeting's detail: its name over its introduction (HTML), with a back button in the
 * header. Extras: "title" and "content".
 */
public class ScienceMeetingDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.web_content)
    WebView web_content;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_science_meeting_detail;
    }

    @Override
    protected void setViews() {
        head_title.setText(R.string.text_meeting_detail);
        title.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        // A missing "content" extra becomes an empty page. The string is loaded as UTF-8 HTML with
        // a null base URL.
        web_content.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @OnClick(R.id.hd_back_layout)
    void back() {
        finish();
    }
}
