// Stand-in for the Umeng share SDK (not served): collects the share content; share() has no platform
// to hand it to and does nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final ShareContent content = new ShareContent();
    private SHARE_MEDIA platform;

    /**
     * Ignores the activity, which the SDK uses to open the platform's share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        content.mTargetUrl = url;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareContent getShareContent() {
        return content;
    }

    /**
     * Does nothing, unlike the SDK, which hands the content to the chosen platform.
     */
    public void share() {
    }
}
