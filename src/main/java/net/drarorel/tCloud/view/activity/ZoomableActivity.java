/*
 * Opens a pager of pictures from a list of urls. goToPage packs the list and a start index into
 * the intent, and setViews reads them back to build the ZoomableViewPagerAdapter and turn to that
 * page.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ZoomableViewPagerAdapter;

/**
 * Full-screen pictures: one zoomable page per url, opened at the tapped one.
 */
public class ZoomableActivity extends BaseActivity {
    /**
     * goToPage writes these extra keys and setViews reads them, so both sides must use the same
     * names.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    public static void goToPage(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ZoomableActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_zoomable;
    }

    @Override
    protected void setViews() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager pager = findViewById(R.id.view_pager);
        // A missing list becomes an empty one, so the adapter always gets a non-null list and the
        // pager simply has no pages.
        pager.setAdapter(new ZoomableViewPagerAdapter(this, urls == null ? new ArrayList<>() : urls));
        // Without an index the pager opens at the first page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
