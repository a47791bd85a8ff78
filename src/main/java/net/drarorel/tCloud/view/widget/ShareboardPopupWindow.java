/*
 * Shows a share board with six tappable targets, fades the host activity window down while the
 * board is built, and fades it back up on dismiss. One SharedItemListener handles every target.
 * The in-app target opens PublishMomentActivity with the share content passed as extras. The other
 * five log an analytics event and give a SHARE_MEDIA platform to the caller's ShareAction.
 * ButterKnife fills the view fields before any listener is attached.
 */
package net.drarorel.tCloud.view.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.view.activity.PublishMomentActivity;
import net.drarorel.utils.ScreenUtil;

public class ShareboardPopupWindow extends PopupWindow {

    private View mView;
    private Activity mContext;
    @BindView(R.id.share_tcloud_view)
    LinearLayout mShareTcloudView;
    @BindView(R.id.share_wechat_view)
    LinearLayout mShareWechatView;
    @BindView(R.id.share_wxcircle_view)
    LinearLayout mShareWxcircleView;
    @BindView(R.id.share_qq_view)
    LinearLayout mShareQqView;
    @BindView(R.id.share_qzone_view)
    LinearLayout mShareQzoneView;
    @BindView(R.id.share_wx_fav)
    LinearLayout mShareWxFav;
    private SharedItemListener mSharedItemListener;

    public ShareboardPopupWindow(Context context, ShareAction shareAction) {
        super(context);
        // The cast needs an Activity, and any other Context throws here; setBackgroundAlpha later
        // reads its window.
        mContext = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_shareboard, null);

        mSharedItemListener = new SharedItemListener(shareAction);

        // This must run before the setOnClickListener calls below, because the @BindView fields
        // stay null until binding fills them.
        ButterKnife.bind(this, mView);
        mShareTcloudView.setOnClickListener(mSharedItemListener);
        mShareWechatView.setOnClickListener(mSharedItemListener);
        mShareWxcircleView.setOnClickListener(mSharedItemListener);
        mShareQqView.setOnClickListener(mSharedItemListener);
        mShareQzoneView.setOnClickListener(mSharedItemListener);
        mShareWxFav.setOnClickListener(mSharedItemListener);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil.dip2px(mContext, 250f));
        setFocusable(true);
        // With focusable and outside-touchable set, a tap outside the board dismisses it through
        // the overridden dismiss, so the fade back still runs.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.umeng_socialize_shareboard_animation);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The fade starts when the popup is built, not when it is shown: over 240 ms the host
        // window goes from opacity 1.0 to 0.75.
        setBackgroundAlpha(1.0f, 0.75f, 240);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(0.75f, 1f, 240);
    }


    /**
     * Animates the window alpha from start to end over duration milliseconds. The LayoutParams
     * object is fetched once, changed on every frame and written back with setAttributes so the
     * window picks up each new value.
     */
    private void setBackgroundAlpha(float start, float end, int duration) {
        final android.view.WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                lp.alpha = f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        valueAnimator.start();
    }


    private class SharedItemListener implements View.OnClickListener {
        private ShareAction shareAction;

        public SharedItemListener(ShareAction shareAction) {
            this.shareAction = shareAction;
        }

        /**
         * The last platform chosen; it is a field, so it is kept between clicks.
         */
        private SHARE_MEDIA shareMedia;

        @Override
        public void onClick(View v) {
            String channel = "";
            switch (v.getId()) {
                case R.id.share_tcloud_view:
                    // The in-app target returns early: shareToInner logs its own "tCloud" event
                    // and skips the platform share below.
                    shareToInner(v.getContext(),shareAction);
                    return;
                case R.id.share_wechat_view:
                    channel = "WeiXin";
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.share_wxcircle_view:
                    channel = "WeiXin_Friend";
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.share_qq_view:
                    channel = "QQ";
                    shareMedia = SHARE_MEDIA.QQ;
                    break;
                case R.id.share_qzone_view:
                    channel = "QQ_Zone";
                    shareMedia = SHARE_MEDIA.QZONE;
                    break;
                case R.id.share_wx_fav:
                    channel = "WeiXin_Favorite";
                    shareMedia = SHARE_MEDIA.WEIXIN_FAVORITE;
                    break;
            }
            JEventUtils.onCountEvent(TCloudApplication.getContext(),
                    "shareBtn",
                    "share_platform", channel);
            // The popup is not dismissed on this path; the caller's ShareAction does the sharing.
            shareAction.setPlatform(shareMedia).share();
        }

        /**
         * 分享到应用内的动态
         */
        private void shareToInner(Context context, ShareAction shareAction) {
            JEventUtils.onCountEvent(TCloudApplication.getContext(),
                    "shareBtn",
                    "share_platform", "tCloud");

            Intent intent = new Intent(context, PublishMomentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShareContent shareContent = shareAction.getShareContent();
            intent.setAction(ShareHelper.sharedType);
            intent.putExtra("SHARED_TITLE", shareContent.mTitle);
            intent.putExtra("SHARED_TEXT", shareContent.mText);
            intent.putExtra("SHARED_IMAGE_URL", shareContent.mMedia.toUrl());
            // This only runs when there is a target URL. Everything from "&userID" on is cut, so
            // "doc?id=5&userID=9&t=1" becomes "doc?id=5", and a URL without that marker passes
            // through whole.
            if (!TextUtils.isEmpty(shareContent.mTargetUrl)) {
                // 去掉链接中的用户参数
                int end = shareContent.mTargetUrl.indexOf("&userID");
                String docUrl = end >= 0 ? shareContent.mTargetUrl.substring(0, end) : shareContent.mTargetUrl;
                intent.putExtra("SHARED_DOC_URL", docUrl);
            }
            context.startActivity(intent);
            // This calls the outer popup's dismiss, so the window fades back to full opacity after
            // the activity is started.
            dismiss();
        }
    }
}
