/*
 * Pages through a list of image URIs given in the "img_list" extra, opening at
 * "img_list_position". onCreate reads both extras, builds one PicDisplayFragment per URI and sets
 * them on the ViewPager through PicPagerAdapter. getCallIntent records the calling context in a
 * static field. When that caller was a PublishDynamicActivity, finish uses it to start that screen
 * again with the same list.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PicPagerAdapter;
import net.drarorel.tCloud.view.fragment.PicDisplayFragment;

/*实现左右滑动*/
public class PicDisplayActivity extends BaseActivity {
    @BindView(R.id.vp_dis_pic)
    ViewPager mVpDisPic;
    private int position;
    private List<Uri> mUriList;
    /**
     * Static, so it is shared by all instances and holds whichever context last called
     * getCallIntent.
     */
    private static Context mContext;
    private PicPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();

    public static Intent getCallIntent(Context context) {
        mContext = context;
        return new Intent(context, PicDisplayActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("img_list_position",0);
            mUriList = intent.getParcelableArrayListExtra("img_list");
            checkoutData();
        }
    }

    private void checkoutData() {
        // An absent or empty list leaves the pager without an adapter.
        if(mUriList == null || mUriList.isEmpty()) return;
        initViewPager();
    }

    private void initViewPager() {
        for(int index = 0; index < mUriList.size(); index++) {
            mFragments.add(PicDisplayFragment.newInstance(
                    mUriList.get(index)
            ));
        }//每个fragment传入一张图片的uri
        mAdapter = new PicPagerAdapter(getSupportFragmentManager(),mFragments);
        mVpDisPic.setAdapter(mAdapter);
        // ViewPager clamps the index into the adapter's range, so position 7 with 3 images opens
        // the third one.
        mVpDisPic.setCurrentItem(position);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_display_pic;
    }

    @Override
    public void finish() {
        // Only when the recorded caller is a PublishDynamicActivity is it started again, carrying
        // mUriList as read from the intent (null if that extra was absent).
        if(mContext instanceof PublishDynamicActivity) {
            Intent intent = PublishDynamicActivity.getCallIntent(this);
            intent.putParcelableArrayListExtra("img_list", (ArrayList<? extends Parcelable>) mUriList);
            startActivity(intent);
        }
        super.finish();
    }
}
