/*
 * Test double for the platform media store: it writes real PNG files and serves {path, bucket}
 * rows through a ContentProvider registered under MediaStore.AUTHORITY, so content resolver
 * queries from the screens under test land here. All state is static: install replaces the rows
 * and registers the provider, query reads the rows at call time, and lastCursor lets tests check
 * that callers close what they receive. install must run before the screen that queries is built.
 */
package com.valtelor.changer.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The media store of the tests: image files made here, served by a provider under the "media" authority. */
final class MediaStoreFixture {
    /**
     * Static so install and whatever Provider instance Robolectric creates see the same list.
     */
    static final List<String[]> rows = new ArrayList<>();
    /**
     * Only the cursor from the latest query; earlier ones are dropped.
     */
    static Cursor lastCursor;

    private MediaStoreFixture() {
    }

    /** Registers the provider with the given rows of {path, bucket name}. */
    static void install(List<String[]> images) {
        rows.clear();
        rows.addAll(images);
        // Registers a Provider on each call, so a test may install again with other rows.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    /** A PNG of width x height, left half red and right half blue. */
    static String picture(File dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int y = 0; y < height; y++) {
            // x stops before width / 2, so with an odd width the middle column stays blue: width 5
            // gives red columns 0 and 1 only.
            for (int x = 0; x < width / 2; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns are the caller's projection and each row array is added by position, so
            // a caller must ask for exactly two columns, path first, then bucket name. Selection,
            // arguments and sort order are ignored, and rows come back in install order.
            MatrixCursor cursor = new MatrixCursor(projection);
            lastCursor = cursor;
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever it points to.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not served: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
