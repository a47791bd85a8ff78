/*
 * The same grid as PostDiscussPhotoAdapter under another name; the constructor passes the context
 * and the list of photo paths straight on.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The grid of picked photos (paths) of the profile and publish screens: the same grid as the
 * discussion post's, up to nine photos.
 */
public class PhotoAdapter extends PostDiscussPhotoAdapter {

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        super(context, photoPaths);
    }
}
