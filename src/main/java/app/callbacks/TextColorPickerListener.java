/*
 * Handles colour picker results for the text editor in one of two ways, set by kind. Kind 0 makes
 * the chosen colour the solid background. Any other kind passes the colour to applyPickedColor
 * with target 1 and logs it. Cancelling changes nothing in either case.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class TextColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final int kind;
    public final TextEditorActivity activity;

    public TextColorPickerListener(TextEditorActivity textEditorActivity, int kind) {
        this.kind = kind;
        this.activity = textEditorActivity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
                TextEditorActivity textEditorActivity = this.activity;
                // The type and colour are stored before any view is touched. They are therefore
                // already updated even if backgroundView turns out to be null and a checkNotNull
                // below throws.
                textEditorActivity.backgroundType = "0";
                textEditorActivity.backgroundColor = color;
                ImageView imageView = textEditorActivity.backgroundView;
                Intrinsics.checkNotNull(imageView);
                // Clearing the bitmap first removes any image drawn over the view, so the
                // background colour set next is what shows. backgroundView must already be set,
                // because each checkNotNull throws otherwise.
                imageView.setImageBitmap(null);
                View view = textEditorActivity.backgroundView;
                Intrinsics.checkNotNull(view);
                view.setBackgroundColor(textEditorActivity.backgroundColor);
                ImageView imageView2 = textEditorActivity.backgroundView;
                Intrinsics.checkNotNull(imageView2);
                // The view is made visible last, so the colour appears even if the view was hidden
                // before.
                imageView2.setVisibility(View.VISIBLE);
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
                this.activity.applyPickedColor(color, 1);
                Log.d("checkclick1", "ok click");
                break;
        }
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "ambilWarnaDialog");
                Log.d("checkclick1", "cancel click");
                break;
        }
    }
}
