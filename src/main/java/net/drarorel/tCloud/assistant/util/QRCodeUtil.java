/*
 * Writes a QR code to a JPEG file. zxing encodes the content into a BitMatrix, which is converted
 * to an ARGB bitmap of black and white pixels. An optional logo is scaled to one fifth of the
 * code's width and drawn at its center. The method returns false for null or empty content, on an
 * encoding or file error, or when the logo step yields null.
 */
package net.drarorel.tCloud.assistant.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * 生成二维码，并将二维码保存到文件中
     * @param content  二维码内容
     * @param qr_width 二维码的宽
     * @param qr_height 二维码的高
     * @param logo LOGO图片
     * @param qr_filePath 二维码生成的地址
     * @return true为生成成功，false为生成失败
     */
    public static boolean createQRImage(String content, int qr_width, int qr_height,
                                        Bitmap logo, String qr_filePath) {
        try {
            if (content == null || "".equals(content)) {
                return false;
            }
            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error correction, so the code still scans with part of it
            // covered by the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维码
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qr_width, qr_height, hst);

            // 二维码转换成图片
            int[] pixels = new int[qr_width * qr_height];
            // Pixels are stored row by row: with width 300, module (10, 2) goes to index 2×300+10
            // = 610, black if set and white otherwise.
            for (int y = 0; y < qr_height; y++) {
                for (int x = 0; x < qr_width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qr_width + x] = 0xff000000;
                    } else {
                        pixels[y * qr_width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);

            // 中间加logo
            if (logo != null) {
                // addLogo can return null, and then the method returns false without writing the
                // file.
                bitmap = addLogo(bitmap, logo);
            }

            // 保存图片到文件中
            return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(qr_filePath));
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在二维码上添加logo
     * @param qrBitmap
     * @param logoBitmap
     * @return 添加logo后的图片，失败时为null
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        Bitmap result = null;
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        // A zero-sized code yields null, and a zero-sized logo leaves the code unchanged.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        /*
         * 选择logo的缩放比例
         */
        float qr_logo_ratio = 1.0f * qrBitmapWidth / 5 / logoBitmapWidth;

        // 新建一个和二维码一样大的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight,
                Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the center keeps the logo centered even though it is drawn at unscaled
            // coordinates. Example: a 500 px code and a 200 px logo give a ratio of 500/5/200 =
            // 0.625. The logo is drawn at 150 to 350, which maps to 187.5 to 312.5: a 125 px logo
            // in the middle.
            canvas.scale(qr_logo_ratio, qr_logo_ratio, qrBitmapWidth / 2,
                    qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2,
                    (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
            result = newBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }

        return result;
    }
}
