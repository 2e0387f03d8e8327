package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import V5.h_2;

import b3.B0_2;

import t6.d;

import com.valtelor.changer.activities.TextEditorActivity;

/**
 * kind 0 sets a plain background colour; any other kind sends the colour to applyPickedColor with
 * slot 1.
 */
public final class TextColorPickerListener implements d {
    public final int kind;
    public final TextEditorActivity activity;

    public TextColorPickerListener(TextEditorActivity textEditorActivity, int kind) {
        this.kind = kind;
        this.activity = textEditorActivity;
    }

    @Override // t6.d
    public final void a(B0_2 dialog, int color) {
        switch (this.kind) {
            case 0:
                h_2.e(dialog, "ambilWarnaDialog");
                TextEditorActivity textEditorActivity = this.activity;
                // Stores "0" as the background type together with the picked colour.
                textEditorActivity.backgroundType = "0";
                textEditorActivity.backgroundColor = color;
                ImageView imageView = textEditorActivity.backgroundView;
                h_2.b(imageView);
                // The bitmap must be cleared, because an ImageView draws its image over its
                // background colour.
                imageView.setImageBitmap(null);
                View view = textEditorActivity.backgroundView;
                h_2.b(view);
                view.setBackgroundColor(textEditorActivity.backgroundColor);
                ImageView imageView2 = textEditorActivity.backgroundView;
                h_2.b(imageView2);
                imageView2.setVisibility(0);
                break;
            default:
                h_2.e(dialog, "ambilWarnaDialog");
                this.activity.applyPickedColor(color, 1);
                Log.d("checkclick1", "ok click");
                break;
        }
    }

    /**
     * Cancelling changes nothing; kinds other than 0 only log.
     */
    @Override // t6.d
    public final void b(B0_2 dialog) {
        switch (this.kind) {
            case 0:
                h_2.e(dialog, "ambilWarnaDialog");
                break;
            default:
                h_2.e(dialog, "ambilWarnaDialog");
                Log.d("checkclick1", "cancel click");
                break;
        }
    }
}
