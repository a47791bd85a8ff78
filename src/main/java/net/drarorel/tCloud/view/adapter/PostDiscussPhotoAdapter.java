/*
 * Shows thumbnails of local photo files chosen for a discussion post. Each path is loaded as a
 * file URI through Glide with a centre crop. At most MAX photos are shown, however long the path
 * list is.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import net.drarorel.tCloud.R;

public class PostDiscussPhotoAdapter extends RecyclerView.Adapter<PostDiscussPhotoAdapter.PhotoViewHolder> {
    /**
     * Cap on shown photos. With 12 paths, getItemCount returns 9, so positions 9 to 11 are never
     * bound.
     */
    public static final int MAX = 9;
    private Context mContext;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;

    public PostDiscussPhotoAdapter(Context mContext, ArrayList<String> photoPaths) {
        // Keeps the caller's list in place of the empty default. Paths the caller adds later
        // appear once the adapter is notified.
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_post_discuss_photo_adapter, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size() > MAX ? MAX : photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }
}
