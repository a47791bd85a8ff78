/*
 * Receives a PictureConfig as a serializable intent extra and fills a ViewPager with one zoomable
 * page per picture. It keeps an "n/total" label in step with the selected page. startActivity
 * packs the config into the intent; setViews unpacks it and wires up the pager and the label.
 */
package net.drarorel.tCloud.view.widget.picture;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ZoomableViewPagerAdapter;

/**
 * Full-screen viewer of local or remote pictures, one zoomable page each, with an optional page
 * number.
 */
public class ImagePagerActivity extends BaseActivity {
    private static final String EXTRA_CONFIG = "picture_config";

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // PictureConfig implements Serializable, which is how it travels in the intent.
        intent.putExtra(EXTRA_CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void setViews() {
        final PictureConfig config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        ViewPager pager = findViewById(R.id.view_pager);
        final TextView number = findViewById(R.id.tv_page_number);
        pager.setAdapter(new ZoomableViewPagerAdapter(this, config.list));
        number.setVisibility(config.isShowNumber ? TextView.VISIBLE : TextView.GONE);
        // Set directly because the listener below only fires when the page changes; starting at
        // position 0 of 5 pictures shows 1/5.
        number.setText((config.position + 1) + "/" + config.list.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + config.list.size());
            }
        });
        // Moves to the starting picture after the listener is attached.
        pager.setCurrentItem(config.position);
    }
}
