/*
 * Decodes, downsamples, compresses and displays images. The BitmapFactory helpers decode in two
 * passes. A bounds-only pass fills outWidth and outHeight, calculateInSampleSize turns them into a
 * divisor, and a second pass decodes the smaller bitmap. The Fresco helpers build an ImageRequest
 * with ResizeOptions, pass the view's current controller to the builder and set the built
 * controller on the view. Sizes given in dp are converted to pixels, except in the 2px variant.
 * compressImage re-encodes a bitmap as JPEG at falling quality, and frescoShowCorner sets rounded
 * corners on a view's hierarchy.
 */
package net.drarorel.tCloud.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import net.drarorel.tCloud.view.widget.fresco.zoomable.ZoomableDraweeView;
import net.drarorel.utils.ScreenUtil;

/**
 * desc: 图片处理工具类
 */
public class ImageUtil {

    /**
     * Returns the smaller of the rounded height and width ratios, so neither side ends far below
     * its requested size. Example: a 1080×1920 image against 480×800 gives round(2.4)=2 and
     * round(2.25)=2, so 2. A 3000×4000 image gives 5 and 6, so 5, which the decoder rounds down to
     * the power of two 4. If only one side exceeds its limit, the other ratio can round to 0, and
     * BitmapFactory treats any value of 1 or less as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image within both limits keeps the divisor 1, that is full resolution.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * Targets about 480 pixels wide by 800 high with the two-pass decode. If the file cannot be
     * decoded, outWidth and outHeight are -1, the divisor stays 1 and the second decodeFile
     * returns null.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the call only reads the image header into options and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Must be cleared, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 设置Fresco加载图片，固定图片的大小
     *
     * @param context         上下文
     * @param url             图片url
     * @param simpleDraweeView
     * @param screenWidth     显示图片的宽度
     * @param screenHeight    显示图片的高度
     */
    public static void frescoShowImageByUri(Context context, String url, SimpleDraweeView simpleDraweeView, int screenWidth, int screenHeight) {
        // Does nothing when the URL, context or view is null. If either size is 0, both become 70
        // dp, so one zero also discards the other size.
        if (url != null && context != null && simpleDraweeView != null) {
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = 70;  //最小尺寸，单位dp
                screenHeight = 70; //最小尺寸，单位dp
            }
            // DensityUtil.dip2px converts the dp sizes to pixels, and ResizeOptions lets Fresco
            // downsample the decoded image toward that size.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(context, screenWidth), DensityUtil.dip2px(context, screenHeight)))
                    .build();

            // Passing the view's current controller lets Fresco reuse it instead of building a new
            // one.
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(simpleDraweeView.getController());

            // The callbacks of BaseControllerListener do nothing, so this listener adds no
            // behaviour.
            controller.setControllerListener(new BaseControllerListener<>());
            DraweeController draweeController = controller.build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * Same flow as the String overload, but the caller passes a Uri that is already parsed.
     */
    public static void frescoShowImageByUri(Context context, Uri url, SimpleDraweeView simpleDraweeView, int screenWidth, int screenHeight) {
        if (url != null && context != null && simpleDraweeView != null) {
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = 70;  //最小尺寸，单位dp
                screenHeight = 70; //最小尺寸，单位dp
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(url)
                    .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(context, screenWidth), DensityUtil.dip2px(context, screenHeight)))
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(simpleDraweeView.getController());

            controller.setControllerListener(new BaseControllerListener<>());
            DraweeController draweeController = controller.build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * Loads a drawable by resource id. Only the context and the view are null-checked, since an
     * int id cannot be null.
     */
    public static void frescoShowImageByResId(Context context, int url, SimpleDraweeView simpleDraweeView, int screenWidth, int screenHeight) {
        if (context != null && simpleDraweeView != null) {
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = 70;  //最小尺寸，单位dp
                screenHeight = 70; //最小尺寸，单位dp
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(url)
                    .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(context, screenWidth), DensityUtil.dip2px(context, screenHeight)))
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(simpleDraweeView.getController());

            controller.setControllerListener(new BaseControllerListener<>());
            DraweeController draweeController = controller.build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * 设置Fresco加载图片，固定图片的大小
     *
     * @param activity         上下文
     * @param url             图片url
     * @param simpleDraweeView    图片控件
     * @param screenWidth     显示图片的宽度
     * @param screenHeight    显示图片的高度
     */
    public static void frescoShowImageByUri2px(Activity activity, String url, SimpleDraweeView simpleDraweeView, int screenWidth, int screenHeight) {
        // Sizes are used as raw pixels with no density conversion. The zero fallback is therefore
        // 70 px, which is smaller than 70 dp on any screen denser than mdpi.
        if (url != null && activity != null && simpleDraweeView != null) {
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = 70;  // 最小尺寸，单位px
                screenHeight = 70; // 最小尺寸，单位px
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(screenWidth, screenHeight))
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(simpleDraweeView.getController());

            controller.setControllerListener(new BaseControllerListener<>());
            DraweeController draweeController = controller.build();
            simpleDraweeView.setController(draweeController);
        }
    }

    /**
     * 设置ZoomableDraweeView加载图片，固定图片的大小
     *
     * @param context
     * @param url              图片url
     * @param zoomableDraweeView
     * @param screenWidth      显示图片的宽度
     * @param screenHeight     显示图片的高度
     */
    public static void zoomableViewShowImageByUri(Context context, String url, ZoomableDraweeView zoomableDraweeView, int screenWidth, int screenHeight) {
        // Same flow for a ZoomableDraweeView, but the dp sizes go through ScreenUtil.dip2px
        // instead of DensityUtil.
        if (url != null && context != null && zoomableDraweeView != null) {
            if (screenWidth == 0 || screenHeight == 0) {
                screenWidth = 70;
                screenHeight = 70;
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(ScreenUtil.dip2px(context, screenWidth),
                            ScreenUtil.dip2px(context, screenHeight)))
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(zoomableDraweeView.getController())
                    .setControllerListener(new BaseControllerListener<>()).build();
            // The cast holds because Fresco.newDraweeControllerBuilder builds
            // PipelineDraweeController instances.
            zoomableDraweeView.setController(((PipelineDraweeController)controller));
        }
    }



    /**
     * 比例压缩-指定尺寸适应分辨率
     *
     * @param context
     * @param res
     * @param resId
     * @param reqWidth  图片的宽度，单位dp
     * @param reqHeight 图片的高度，单位dp
     * @return
     */
    public static Bitmap compressImage2SizeByDip(Context context, Resources res, int resId, int reqWidth, int reqHeight) {
        // Same two-pass decode as getSmallBitmap, but from a resource. The requested size is given
        // in dp and is converted with ScreenUtil.dip2px before the divisor is computed.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, ScreenUtil.dip2px(context, reqWidth), ScreenUtil.dip2px(context, reqHeight));
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap;
    }

    /**
     * 根据传入的资源id获取Uri
     *
     * @param context
     * @param resid
     * @return
     */
    public static Uri resIdToUri(Context context, int resid) {
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resid);
        return uri;
    }

    /**
     * 质量压缩
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        // Lowers JPEG quality from 100 in steps of 10, stopping at 0, until the output is below
        // 103,424 bytes (101 × 1024), since length / 1024 is integer division. The result is re-decoded from those
        // bytes, so it keeps its pixel size but carries JPEG loss and no alpha.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // At most eleven encodes run: quality 100, then 90 and so on down to 0.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // decodeStream returns null if the bytes cannot be decoded, so the caller can receive
        // null.
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;
    }

    //fresco设置圆角脚本
    public static void frescoShowCorner(SimpleDraweeView sdv, float mRound, int strokeColor, float borderWidth) {
        // The same radius applies to all four corners. setRoundAsCircle(false) keeps them as
        // corners rather than a full circle, even if the params were set for a circle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(mRound);//圆角参数
        roundingParams.setBorder(strokeColor, borderWidth);//设置描边
        roundingParams.setRoundAsCircle(false);//如果true，则是设置圆型的
        sdv.getHierarchy().setRoundingParams(roundingParams);
    }
}
