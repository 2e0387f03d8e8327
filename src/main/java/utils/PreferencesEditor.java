/*
 * Opens the app's private preferences file and keeps one editor of it. Nothing is stored until the
 * holder calls commit or apply on that editor.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds an editor of the app's "BackgroundChanger" preferences.
 */
public final class PreferencesEditor {
    public final SharedPreferences.Editor editor;

    public PreferencesEditor(Context context, int kind) {
        this.editor = context.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).edit();
    }
}
