/*
 * Takes the result of a colour picker dialog for the text editor. Confirming passes the chosen
 * colour to the activity, and cancelling changes nothing; both outcomes write a debug log line.
 */
package app.callbacks;

import android.util.Log;

import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class SecondColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TextEditorActivity activity;

    public SecondColorPickerListener(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
        // The 2 selects which target applyPickedColor updates. TextColorPickerListener makes the
        // same call with 1.
        this.activity.applyPickedColor(color, 2);
        Log.d("checkclick1", "ok click color_picker2");
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
        Log.d("checkclick1", "cancel click color_picker2");
    }
}
