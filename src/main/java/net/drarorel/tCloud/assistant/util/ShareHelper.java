/*
 * Each method sets the moment type and builds a ShareAction with a title, text, image and target
 * address. It then shows the action in a ShareboardPopupWindow at the bottom of the activity's
 * window.
 */
package net.drarorel.tCloud.assistant.util;

import android.app.Activity;
import android.view.Gravity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import net.drarorel.tCloud.view.activity.PublishMomentActivity;
import net.drarorel.tCloud.view.widget.ShareboardPopupWindow;

/**
 * Opens the share board for a magazine issue list, an article, a topic group, an expert invitation
 * or the app itself. sharedType is the moment type used when the in-app target is chosen
 * (ShareboardPopupWindow passes it on to PublishMomentActivity as the intent action).
 */
public class ShareHelper {
    /**
     * A single static value for the whole app: the most recent share call decides it, so a board
     * opened earlier reads whatever a later call wrote.
     */
    public static String sharedType = PublishMomentActivity.MOMENT_TYPE_SHARE_LITERATURE;

    public static void shareMagazine(Activity activity, String magazineName, String title, String imageUrl, String targetUrl) {
        sharedType = PublishMomentActivity.MOMENT_TYPE_SHARE_LITERATURE;
        // The issue's title becomes the share title, and the magazine name becomes its text.
        share(activity, title, magazineName, new UMImage(activity, imageUrl), targetUrl);
    }

    public static void shareLiterature(Activity activity, String title, String text, String imageUrl, String targetUrl) {
        sharedType = PublishMomentActivity.MOMENT_TYPE_SHARE_LITERATURE;
        share(activity, title, text, new UMImage(activity, imageUrl), targetUrl);
    }

    /** The caller sets sharedType first. The topic id goes as the text, which the in-app forward sends as forwardId. */
    public static void shareTopicGroup(Activity activity, String title, String topicId, String iconUrl, String targetUrl) {
        // sharedType is left as it was, so unless the caller sets it, the previous share's type is
        // used.
        share(activity, title, topicId, new UMImage(activity, iconUrl), targetUrl);
    }

    public static void shareTcloudApp(Activity activity, String title, String text, int iconRes, String targetUrl) {
        sharedType = PublishMomentActivity.MOMENT_TYPE_DYNAMIC;
        share(activity, title, text, new UMImage(activity, iconRes), targetUrl);
    }

    public static void shareExpert(Activity activity, int imageRes) {
        sharedType = PublishMomentActivity.MOMENT_TYPE_DYNAMIC;
        // Image only: no title, text or target address.
        ShareAction action = new ShareAction(activity).withMedia(new UMImage(activity, imageRes));
        show(activity, action);
    }

    private static void share(Activity activity, String title, String text, UMImage image, String targetUrl) {
        ShareAction action = new ShareAction(activity)
                .withTitle(title)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(targetUrl);
        show(activity, action);
    }

    private static void show(Activity activity, ShareAction action) {
        // Anchored to the decor view, so the activity's window must already be attached when this
        // is called.
        new ShareboardPopupWindow(activity, action)
                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
