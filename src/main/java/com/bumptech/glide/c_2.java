package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app's file helper: the Uri under which a picture file is opened.
 */
public final class c_2 {
    private c_2() {
    }

    public static Uri s(Context context, File file) {
        return Uri.fromFile(file);
    }
}
