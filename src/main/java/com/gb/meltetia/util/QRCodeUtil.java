package com.gb.meltetia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.blankj.utilcode.util.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meltetia.commomodle.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes QR code pictures and saves pictures to the app's folder in the album.
 */
public class QRCodeUtil {

    /**
     * A black-on-white QR code of the text, width x height pixels; null when it can't be encoded.
     */
    public static Bitmap createQRImage(String url, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the picture under the given name in the app's folder and shows it in the album.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        String path = FilePathUtils.getGwyPath() + File.separator + name;
        if (bitmap != null && ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
            NotifyAlbumRefreshUtils.refresh(context, path);
            ToastUtils.showCenterToast(context, "已保存到相册：" + path);
        } else {
            ToastUtils.showCenterToast(context, "保存失败");
        }
    }
}
