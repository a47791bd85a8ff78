/*
 * Previews one magazine by hosting a literature fragment, and it can be opened through a link
 * router under the key in its annotation. onCreate either reuses the fragment restored after
 * recreation or builds a new one from the intent extras. packageMagazineObject turns those extras
 * into a Magazine parcel plus string arguments, and initView adds the fragment to the container.
 * onStart then hides the fragment's own title bar, so only the activity's bar shows.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.fragment.LiteratureFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

@JMLinkRouter(keys = "tcloud_magazine_key")
public class LiteraturePreviewActivity extends BaseActivity {

    private LiteratureFragment mLiteratureFragment;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("期刊预览");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the earlier fragment into the container,
        // so it is looked up here rather than a second copy being added on top.
        if (savedInstanceState != null) {
            mLiteratureFragment = (LiteratureFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frame_at_literature_preview);
        }
        Intent intent = getIntent();
        if (null != intent && mLiteratureFragment == null) {
            packageMagazineObject(intent);
        }
    }

    private void packageMagazineObject(Intent intent) {
        Bundle data = new Bundle();
        String magazineID = intent.getStringExtra("magazineId");
        String name = intent.getStringExtra("magazineName");
        String logo = intent.getStringExtra("magazineImageUrl");
        String magazineUrl = intent.getStringExtra("mobileAddr");
        String recentDate = intent.getStringExtra("recentDate");
        // Name, recent date and logo are percent-decoded, so that for example "a%20b" becomes "a
        // b". The id and the mobile address are used as received.
        name = Uri.decode(name);
        recentDate = Uri.decode(recentDate);
        logo = Uri.decode(logo);
        String type = intent.getStringExtra("type");
        // A missing or empty type, month or part becomes "", so the fragment never gets null for
        // these. Year, newIssue and the user and role ids stay null when absent.
        if (TextUtils.isEmpty(type)) {
            type = "";
        } else {
            type = intent.getStringExtra("type");
        }
        String year = intent.getStringExtra("year");
        String month = intent.getStringExtra("month");
        if (TextUtils.isEmpty(month)) {
            month = "";
        } else {
            month = intent.getStringExtra("month");
        }
        String part = intent.getStringExtra("part");
        if (TextUtils.isEmpty(part)) {
            part = "";
        } else {
            part = intent.getStringExtra("part");
        }

        String newIssue = intent.getStringExtra("newIssue");
        String userID = intent.getStringExtra("userID");
        String roleID = intent.getStringExtra("roleID");
        String showType = intent.getStringExtra("showType");

        Magazine magazine = new Magazine();
        magazine.magazineId = magazineID;
        magazine.magazineName = name;
        magazine.magazineImageUrl = logo;
        magazine.setMagazineUrl(magazineUrl);
        magazine.magazineRecentDate = recentDate;

        // The magazine goes in as a Parcelable under magazine_key, and the rest go in as plain
        // strings under their extra names.
        data.putParcelable("magazine_key", magazine);
        data.putString("type", type);
        data.putString("year", year);
        data.putString("month", month);
        data.putString("part", part);
        data.putString("newIssue", newIssue);
        data.putString("userID", userID);
        data.putString("roleID", roleID);
        data.putString("showType", showType);
        mLiteratureFragment = LiteratureFragment.newInstance(data);
        initView();
    }

    private void initView() {
        mLiteratureFragment.setVisible(true);
        // commit is asynchronous, so the fragment attaches shortly after this call. The add runs
        // only when no fragment was restored, which keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_at_literature_preview, mLiteratureFragment)
                .commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including returns from other screens, so the fragment's bar is
        // hidden again each time.
        mLiteratureFragment.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_literature_preview;
    }
}
