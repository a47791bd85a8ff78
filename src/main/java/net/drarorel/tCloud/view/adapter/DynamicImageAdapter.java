/*
 * Shows a list of image URLs as tiles and, when one is tapped, opens a full-screen zoomable viewer
 * at that image with a zoom-in transition. The adapter keeps the caller's list and the Context
 * given at construction; that Context must be an Activity, because the transition is applied
 * through a cast.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ZoomableActivity;
import net.drarorel.tCloud.view.adapter.viewholder.DynamicImageVH;

/**
 * desc: 动态图片适配器
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageVH> {
    private List<String> imageUrlList = new ArrayList<>();
    private Context context = null;

    public DynamicImageAdapter(List<String> imageUrlList, Context context) {
        // Keeps the caller's list instance, so changes made to it appear after a notify call.
        this.imageUrlList = imageUrlList;
        this.context = context;
    }

    @Override
    public DynamicImageVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root layout parameters from the XML are not applied at
        // this point.
        FrameLayout dynamicUnit = (FrameLayout) View.inflate(context, R.layout.item_scholar_moment_picture, null);
        DynamicImageVH dynamicImageVH = new DynamicImageVH(dynamicUnit);

        return dynamicImageVH;
    }

    @Override
    public void onBindViewHolder(DynamicImageVH dynamicImageVH, final int position) {

        if (imageUrlList.size() <= 0) {
            return;
        }

        dynamicImageVH.dynamicDraweeView.setImageURI(imageUrlList.get(position));

        // The bound position is captured here; the whole list and that index go to
        // ZoomableActivity, and the list has to be an ArrayList for the cast to succeed.
        dynamicImageVH.dynamicDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 转到全屏预览
                ZoomableActivity.goToPage(context, (ArrayList<String>) imageUrlList, position);
                ((Activity) context).overridePendingTransition(R.anim.activity_zoom_in, 0);

            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }

}
