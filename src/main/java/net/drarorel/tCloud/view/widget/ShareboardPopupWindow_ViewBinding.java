/*
 * Fills and clears the six share-target fields of ShareboardPopupWindow; this is the Unbinder that
 * ButterKnife.bind returns for it. The constructor looks up each view in source by id and casts it
 * to LinearLayout. unbind nulls the same fields and can only succeed once.
 */
package net.drarorel.tCloud.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ShareboardPopupWindow_ViewBinding implements Unbinder {
    private ShareboardPopupWindow target;

    public ShareboardPopupWindow_ViewBinding(ShareboardPopupWindow target, View source) {
        this.target = target;

        // The required lookup fails when the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.mShareTcloudView = Utils.findRequiredViewAsType(source, R.id.share_tcloud_view, "field 'mShareTcloudView'", LinearLayout.class);
        target.mShareWechatView = Utils.findRequiredViewAsType(source, R.id.share_wechat_view, "field 'mShareWechatView'", LinearLayout.class);
        target.mShareWxcircleView = Utils.findRequiredViewAsType(source, R.id.share_wxcircle_view, "field 'mShareWxcircleView'", LinearLayout.class);
        target.mShareQqView = Utils.findRequiredViewAsType(source, R.id.share_qq_view, "field 'mShareQqView'", LinearLayout.class);
        target.mShareQzoneView = Utils.findRequiredViewAsType(source, R.id.share_qzone_view, "field 'mShareQzoneView'", LinearLayout.class);
        target.mShareWxFav = Utils.findRequiredViewAsType(source, R.id.share_wx_fav, "field 'mShareWxFav'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareboardPopupWindow target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShareTcloudView = null;
        target.mShareWechatView = null;
        target.mShareWxcircleView = null;
        target.mShareQqView = null;
        target.mShareQzoneView = null;
        target.mShareWxFav = null;
    }
}
