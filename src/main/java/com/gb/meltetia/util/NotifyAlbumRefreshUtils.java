package com.gb.meltetia.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a saved picture so that it shows in the album.
 */
public class NotifyAlbumRefreshUtils {

    public static void refresh(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
