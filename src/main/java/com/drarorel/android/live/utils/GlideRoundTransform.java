/*
 * A Glide bitmap transformation that rounds the corners of loaded images by a fixed pixel radius.
 * The radius is its only state, and it alone decides equality, hash and disk cache key. Two
 * instances with the same radius therefore share cached results, while different radii are cached
 * apart.
 */
package com.drarorel.android.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角变换，radius 以 dp 计
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        // Density comes from Resources.getSystem(), and the result is at least 1: 4 dp at density
        // 2.5 gives 10 px, while 0 dp still gives 1 px.
        this.radius = Math.max(1, (int) (Resources.getSystem().getDisplayMetrics().density * radius));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (GlideRoundTransform.class.getName() + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key has to change with the radius, or Glide would reuse a disk-cached bitmap rounded
        // with another radius.
        messageDigest.update((GlideRoundTransform.class.getName() + radius).getBytes(Charset.forName("UTF-8")));
    }
}
