package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds an editor of the app's "BackgroundChanger" preferences; w is the editor.
 */
public final class J1_2 {
    public final SharedPreferences.Editor w;

    public J1_2(Context context, int kind) {
        this.w = context.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).edit();
    }
}
