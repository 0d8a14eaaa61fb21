/*
 * Keeps one shared instance holding the application context. Its compressToFile reads the image
 * size, picks a scale factor, decodes a subsampled bitmap, then scales that bitmap and writes it
 * to a new cache file. Callers get either the new file or, on failure, the file they passed in.
 */
package com.gb.meltetia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload: the picture is scaled down to fit 720 x 960 (or 960 x 720) and
 * saved as a JPEG of quality 80 in the cache folder. A file that can't be decoded is returned
 * as it is.
 */
public class CompressHelper {

    private static final int MAX_SHORT_SIDE = 720;
    private static final int MAX_LONG_SIDE = 960;
    private static volatile CompressHelper instance;
    private final Context context;

    private CompressHelper(Context context) {
        // Keeps only the application context, so the shared instance holds no activity; contexts
        // passed to later getDefault calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            synchronized (CompressHelper.class) {
                if (instance == null) {
                    instance = new CompressHelper(context);
                }
            }
        }
        return instance;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A bounds-only decode allocates no pixels, and a non-positive size means the file could
        // not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The scale is capped at 1, so small photos are never enlarged; e.g. 3000 x 4000 gives
        // min(720/3000, 960/4000) = 0.24, for a target of 720 x 960.
        float scale = Math.min(1f, Math.min((float) MAX_SHORT_SIDE / shortSide, (float) MAX_LONG_SIDE / longSide));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the decoded width would still reach the target width; for
        // a width of 3000 at scale 0.24 it stops at 4 (750 px), so the later scaling only shrinks.
        while (options.outWidth / (options.inSampleSize * 2) >= options.outWidth * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Both sides are rounded from the original size and kept at least 1 px.
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }
}
