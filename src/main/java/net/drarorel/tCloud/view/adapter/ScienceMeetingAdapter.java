/*
 * Shows conferences as RecyclerView rows of two kinds. A first item with a non-empty banner URL
 * becomes an image banner, and every other item becomes a text row with its name and date range.
 * getItemViewType chooses the kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it by holder class. Both kinds open ScienceMeetingDetailActivity with the
 * conference name as "title" and its introduction as "content". refresh swaps in a new list and
 * rebinds everything.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.ConferenceBaseInfo;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ScienceMeetingDetailActivity;
import net.drarorel.tCloud.view.adapter.viewholder.FontScienceMeetingViewHolder;
import net.drarorel.tCloud.view.adapter.viewholder.ImageScienceMeetingViewHolder;
import net.drarorel.tCloud.view.adapter.viewholder.ScienceMeetingViewHolder;
import net.drarorel.tCloud.view.viewinterface.OnItemListener;

public class ScienceMeetingAdapter extends RecyclerView.Adapter<ScienceMeetingViewHolder> {
    Context          mContext;
    List<ConferenceBaseInfo> list;

    private LayoutInflater mInflater;

    Map<String, String> selectedMap;

    OnItemListener onItemListener;

    /**
     * Replaces the list reference, not its contents, and rebinds all rows.
     */
    public void refresh(List<ConferenceBaseInfo> tList){
        list = tList;
        notifyDataSetChanged();
    }

    public ScienceMeetingAdapter(Context mContext, List<ConferenceBaseInfo> mList,OnItemListener onItemListener) {
        this.list = mList;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedMap = new HashMap<>();
        this.onItemListener = onItemListener;

    }

    @Override
    public ScienceMeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 comes from getItemViewType for a banner at position 0. Every other value gets the text
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.science_meeting_recyleview_image_item, parent, false);
            return new ImageScienceMeetingViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.science_meeting_recyleview_item, parent, false);
            return new FontScienceMeetingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ScienceMeetingViewHolder holder, int position) {

        ConferenceBaseInfo entity = list.get(position);
        // A null entry leaves the holder as it was.
        if (entity == null) {
            return;
        }
        if (holder instanceof FontScienceMeetingViewHolder) {
            final ConferenceBaseInfo finalEntity = entity;
            ((FontScienceMeetingViewHolder) holder).title.setText(entity.getConferenceName());
            // Dates are read with the pattern yyyy-MM-dd HH:mm:ss.S and shown as yyyy/MM/dd,
            // dropping the time.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            String sBeginDate=null;
            String sEndDate=null;
            try {
                // Both dates are parsed before either is formatted. If either parse fails, neither
                // string is set and the label shows "null" for both ends.
                Date beginDate = sdf.parse(entity.getBeginDate());
                Date endDate = sdf.parse(entity.getEndDate());
                SimpleDateFormat sdf2=new SimpleDateFormat("yyyy/MM/dd");
                sBeginDate=sdf2.format(beginDate);
                sEndDate=sdf2.format(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((FontScienceMeetingViewHolder) holder).content.setText("会议时间:"+sBeginDate+" - "+sEndDate);
            ((FontScienceMeetingViewHolder) holder).item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ScienceMeetingDetailActivity.class);
                    intent.putExtra("title",finalEntity.getConferenceName());
                    intent.putExtra("content",finalEntity.getIntroduce());
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            final ConferenceBaseInfo finalEntity = entity;
            // The hierarchy is built for each bind, with corner radius 1.0, and applied before the
            // image is loaded.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(1.0f))
                    .build();
            ((ImageScienceMeetingViewHolder) holder).banner_image.setHierarchy(hierarchy);
            ((ImageScienceMeetingViewHolder) holder).banner_image.setImageURI("http://conf.example"+entity.getBannerUrl());
            ((ImageScienceMeetingViewHolder) holder).banner_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ScienceMeetingDetailActivity.class);
                    intent.putExtra("title",finalEntity.getConferenceName());
                    intent.putExtra("content",finalEntity.getIntroduce());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a banner, and only when its banner URL is neither null nor "". A
        // first item with an empty URL falls through to 1 and gets a text row.
        if (position == 0 && list.get(position).getBannerUrl()!=null && !list.get(position).getBannerUrl().equals("")) {
            return 0;
        }
        return 1;
    }

}
