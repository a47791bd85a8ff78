/*
 * Feeds a ViewPager with one zoomable image page for each path in mPaths. instantiateItem inflates
 * a page, sets up zoom and double-tap handling, loads the image at screen size and returns the
 * page view itself as its key. isViewFromObject matches pages against that key by identity.
 * destroyItem releases the image controller before removing the page.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.view.widget.fresco.zoomable.DoubleTapGestureListener;
import net.drarorel.tCloud.view.widget.fresco.zoomable.ZoomableDraweeView;
import net.drarorel.utils.ScreenUtil;

public class ZoomableViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mPaths;

    public ZoomableViewPagerAdapter(Context mContext, List<String> mPaths) {
        this.mContext = mContext;
        this.mPaths = mPaths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.zoomable_view_pager_item, null);
        ZoomableDraweeView drawee = convertView.findViewById(R.id.zoomable_view);
        // Allows touch interception while the image is zoomed in, with long-press detection turned
        // off.
        drawee.setAllowTouchInterceptionWhileZoomed(true);
        drawee.setIsLongpressEnabled(false);
        drawee.setTapListener(new DoubleTapGestureListener(drawee));
        if (mPaths != null && mPaths.size() > 0){
            ImageUtil.zoomableViewShowImageByUri(mContext, mPaths.get(position), drawee,
                    ScreenUtil.getScreenWidth2Dp(mContext), ScreenUtil.getScreenHeight2Dp(mContext));
        }
        container.addView(convertView);
        convertView.requestLayout();
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        ZoomableDraweeView d = v.findViewById(R.id.zoomable_view);
        // Clearing the controller lets the image request and its memory be released before the
        // page is dropped.
        d.setController(null);
        container.removeView(v);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // keeping stale ones.
        return POSITION_NONE;
    }
}
