// Stand-in for the Umeng share SDK (not served): a shared image, from a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        // Ignores the resource, so toUrl gives null; the SDK builds the image from the drawable.
        this.url = null;
    }

    public String toUrl() {
        return url;
    }
}
