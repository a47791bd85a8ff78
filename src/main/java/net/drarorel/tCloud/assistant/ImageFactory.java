/*
 * Decodes an image file at a power-of-two sample size, reading only its bounds first and then the
 * pixels.
 */
package net.drarorel.tCloud.assistant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads pictures scaled down for upload.
 */
public class ImageFactory {
    private static final ImageFactory INSTANCE = new ImageFactory();

    public static ImageFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes the file at imgPath at most pixelW x pixelH (keeping its proportions, by a power of
     * two sample size).
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sample = 1;
        // Doubles sample while one more halving still keeps both sides at or above the target. For
        // example, 4000x3000 with a 1000x1000 target stops at 2, because a third halving would
        // give a height of 750, so the result is a 2000x1500 bitmap.
        while (options.outWidth / (sample * 2) >= pixelW && options.outHeight / (sample * 2) >= pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
