/*
 * Page holder for a ConvenientBanner. createView builds one SimpleDraweeView per page, and
 * UpdateUI loads that page's item into it through ImageUtil at the stored width and height. A
 * String item goes to frescoShowImageByUri2px and an Integer goes to frescoShowImageByResId; any
 * other type leaves the view unchanged. The width comes from the constructor and the height is set
 * in createView, so createView must run before UpdateUI.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.ImageUtil;

public class ImageHolderView<T> implements Holder<T> {
    private SimpleDraweeView imageView;

    private Activity mContext;

    private int width;
    private int height;

    public ImageHolderView(Activity context, int width) {
        mContext = context;
        this.width = width;
    }

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new SimpleDraweeView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height comes from DensityUtil.dip2px(context, 146) and is recomputed each time a
        // view is created.
        height = DensityUtil.dip2px(context,146);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        if (data instanceof String)
            ImageUtil.frescoShowImageByUri2px(
                    mContext,
                    (String) data,
                    imageView,
                    width,
                    height);
        // This is a separate check, not else-if; a value can be at most one of the two types, and
        // null matches neither.
        if (data instanceof Integer)
            ImageUtil.frescoShowImageByResId(
                    mContext,
                    (Integer)data,
                    imageView,
                    width,
                    height);
    }
}
