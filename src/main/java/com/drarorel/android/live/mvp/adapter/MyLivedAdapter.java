/*
 * Shows RoomInfo entries as RecyclerView rows. OnCreateViewHolder makes one LiveViewHolder per
 * row, and its setData fills the cover, title, viewer count and status label. Row actions go two
 * ways. The delete button hands the item and its position to the listener given to the
 * constructor. Tapping the row either opens a one-button dialog that starts publishing (status 0)
 * or launches ContentActivity with the room's id, cover and status. The context kept at
 * construction is reused for those dialogs and activity launches.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.activity.ContentActivity;
import com.drarorel.android.live.mvp.activity.LivePublisherActivity;
import com.drarorel.android.live.mvp.fragment.MyLivedFragment;
import com.drarorel.android.live.utils.GlideRoundTransform;
import com.drarorel.android.live.view.dialog.OneBtnDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MyLivedAdapter extends RecyclerArrayAdapter<RoomInfo> {
    private boolean isShowStatus;
    private Context context;
    MyLivedAdapter easyLiveAdapter;
    MyLivedFragment.OnclikListener onclikListener;


    /**
     * The listener must be non-null by the time a delete button is tapped, since the click handler
     * calls it without a check.
     */
    public MyLivedAdapter(Context context, List<RoomInfo> roomInfos, boolean isShowStatus, MyLivedFragment.OnclikListener onclikListener) {
        super(context, roomInfos);
        this.context = context;
        this.isShowStatus = isShowStatus;
        this.onclikListener = onclikListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<RoomInfo> {
        /**
         * Field initializers run after the super constructor has inflated list_my_live_item, so $
         * can find these ids in that row layout.
         */
        ImageView iv = $(R.id.iv);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvTime = $(R.id.tvTime);
        TextView tvViewer = $(R.id.tvViewer);
        Button btnDelete = $(R.id.btnDelete);
        LinearLayout liveLayout = $(R.id.liveLayout);
        TextView tvStatus = $(R.id.tvStatus);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_my_live_item);
        }

        @Override
        public void setData(RoomInfo data) {
            super.setData(data);
            // Corners are rounded by 8, with one mipmap shown while loading and a different one on
            // failure; DATA caching keeps the source bytes on disk.
            Glide.with(getContext()).load(data.liveImageUrl)
                    .transform(new GlideRoundTransform(getContext(), 8))
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.example1)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(iv);

            tvTitle.setText(data.liveTitle);
            // TextUtils.isEmpty covers both null and "", so a missing count reads as 0 instead of
            // a blank.
            if (TextUtils.isEmpty(data.watchNum)) {
                tvViewer.setText("0");
            } else {
                tvViewer.setText(data.watchNum);
            }
            // Status values other than 0, 1 and 2 skip every branch, so a recycled row keeps the
            // label of the item it showed before.
            if (data.liveStatus == 0) {
                tvStatus.setText("预约");
            } else if (data.liveStatus == 1) {
                tvStatus.setText("直播");
            } else if (data.liveStatus == 2) {
                tvStatus.setText("回看");
            }

            // The position is read once at bind time and captured, together with data, by the
            // delete handler below.
            int position = getPosition();
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclikListener.delete(data,position);
                }

            });

            liveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A status 0 room asks for confirmation, then starts LivePublisherActivity for
                    // its liveId with "0" and closes the dialog. Any other status opens
                    // ContentActivity with fragment key 1, the id as a string, the cover URL and
                    // roomType.
                    if (data.liveStatus == 0) {
                        OneBtnDialog oneBtnDialog = new OneBtnDialog(context);
                        oneBtnDialog.setTitle("马上去直播");
                        oneBtnDialog.setMessage("预约时间：" + data.livePreviewDate);
                        oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                LivePublisherActivity.startActivity(context, data.liveId, "0");
                                oneBtnDialog.dismiss();

                            }
                        });
                        oneBtnDialog.show();
                    } else {
                        Intent intent = new Intent(context, ContentActivity.class);
                        intent.putExtra("key_fragment", 1);
                        intent.putExtra("key_uid", String.valueOf(data.liveId));
                        intent.putExtra("key_cover", data.liveImageUrl);
                        intent.putExtra("roomType", data.liveStatus);
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
