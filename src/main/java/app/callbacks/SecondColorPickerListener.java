package app.callbacks;

import android.util.Log;

import V5.h_2;

import b3.B0_2;

import t6.d;

import com.valtelor.changer.activities.TextEditorActivity;

/**
 * Like TextColorPickerListener's non-zero kinds but sends the colour to slot 2; cancel only logs.
 */
public final class SecondColorPickerListener implements d {
    public final TextEditorActivity activity;

    public SecondColorPickerListener(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override // t6.d
    public void a(B0_2 dialog, int color) {
        h_2.e(dialog, "ambilWarnaDialog");
        this.activity.applyPickedColor(color, 2);
        Log.d("checkclick1", "ok click color_picker2");
    }

    @Override // t6.d
    public void b(B0_2 dialog) {
        h_2.e(dialog, "ambilWarnaDialog");
        Log.d("checkclick1", "cancel click color_picker2");
    }
}
