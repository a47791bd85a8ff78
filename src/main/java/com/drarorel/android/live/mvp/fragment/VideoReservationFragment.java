/*
 * Shows a background image for a reserved broadcast, with a title line and a reservation-time
 * line. The image address given to newInstance is read back from the arguments in initUI and
 * loaded into the drawee view. updateRoomInfo fills both text views, so it needs initUI to have
 * run first.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoReservationFragment extends BaseFragment {
    private TextView iTitle, iTime;
    private SimpleDraweeView ivbg;
    private String ivImage;

    /**
     * ivImage is also kept in the Bundle, so a fragment the system recreates reads it back.
     */
    public static VideoReservationFragment newInstance(String ivImage) {
        Bundle bundle = new Bundle();
        bundle.putString("ivImage", ivImage);
        VideoReservationFragment mainFragment = new VideoReservationFragment();
        mainFragment.ivImage = ivImage;
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_video_reservation;
    }

    @Override
    public void initUI() {
        // The Bundle value takes precedence, and the field is the fallback when the key is missing
        // or maps to null.
        if (getArguments() != null) ivImage = getArguments().getString("ivImage", ivImage);
        iTitle = (TextView) findView(R.id.iTitle);
        iTime = (TextView) findView(R.id.iTime);
        ivbg = (SimpleDraweeView) findView(R.id.ivbg);
        // A default drawee hierarchy built from the fragment's resources is set on the view before
        // the image address is given to it.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .build();
        ivbg.setHierarchy(hierarchy);
        ivbg.setImageURI(ivImage);
    }

    public void updateRoomInfo(String title,String time) {
        // The labels are prefixed by string concatenation, so a null title or time is shown as the
        // text null.
        iTitle.setText("标题："+title);
        iTime.setText("预约时间："+time);
    }

    @Override
    public void initData() {
    }
}
