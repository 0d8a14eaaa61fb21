package com.gb.meltetia.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * What the phone that ./start plays holds besides the app: a gallery (three pictures of plain colours and a short video
 * in its storage, listed by the media store that the album pickers query) and the map apps the app's navigation offers.
 */
final class Phone {
    private Phone() {
    }

    static void setUp(Context app) throws IOException {
        // the map apps NavigationUtils / MapJumpUtils look for (百度, 高德, 腾讯): their intents then leave the app
        for (String map : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = map;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStore store = Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] colours = {Color.rgb(220, 60, 50), Color.rgb(60, 160, 90), Color.rgb(50, 110, 210)};
        for (int i = 0; i < colours.length; i++) {
            File f = new File(pictures, "IMG_2024010" + (i + 1) + ".jpg");
            Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            b.eraseColor(colours[i]);
            try (OutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            store.add(f, "image/jpeg", 1, 400, 300, 0);
        }
        // a short video: the file's first box says MP4; nothing here plays it
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VID_20240104.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        }
        store.add(video, "video/mp4", 3, 640, 360, 3000);
    }

    /**
     * The system's media store (authority {@code media}): one table of files with MediaStore's columns, which the pickers
     * query with their own selections and orders; a row's uri ({@code .../images/media/<id>}) is the row and opens its file.
     */
    public static class MediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, date_added INTEGER, date_modified INTEGER,"
                    + " datetaken INTEGER)");
            return true;
        }

        void add(File f, String mime, int mediaType, int width, int height, long duration) {
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
            v.put("mime_type", mime);
            v.put("media_type", mediaType);
            v.put("_size", f.length());
            v.put("width", width);
            v.put("height", height);
            v.put("duration", duration);
            v.put("orientation", 0);
            v.put("bucket_id", f.getParentFile().getAbsolutePath().toLowerCase().hashCode());
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("relative_path", f.getParentFile().getName() + "/");
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("datetaken", f.lastModified());
            db.insert("files", null, v);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // the limit of a paged query (PictureSelector's) goes after the order
            String limit = args != null ? args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) : null;
            String order = args != null ? args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) : null;
            return query(uri, projection, args != null ? args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION) : null,
                    args != null ? args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS) : null,
                    limit == null ? order : (order != null ? order : "_id") + " LIMIT " + limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // no thumbnails are kept: a viewer (Glide) then reads the picture itself
            if (uri.getPathSegments().contains("thumbnails")) {
                return new android.database.MatrixCursor(projection != null ? projection : new String[]{"_data"});
            }
            // the selection in brackets, as the system's store takes it (older pickers close it early to group by album)
            selection = selection != null ? "(" + selection + ")" : null;
            String id = uri.getLastPathSegment();
            if (id != null && id.matches("\\d+")) {
                selection = "_id=?" + (selection != null ? " AND " + selection : "");
                String[] all = new String[args != null ? args.length + 1 : 1];
                all[0] = id;
                if (args != null) System.arraycopy(args, 0, all, 1, args.length);
                args = all;
            }
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
