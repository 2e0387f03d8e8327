/*
 * Applies a background chosen either as a plain colour or as a built-in image to the background
 * changer screen. A colour choice paints the canvas, stretches it to fill and centre in its
 * parent, clears the image view and records the colour. It then clears isResultPending and sets
 * isBitmapReady. A cancel only clears isResultPending, so a new dialog can be opened.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import app.databinding.ActivityBackgroundChangerBinding;
import app.ui.IconPickListener;
import kotlin.jvm.internal.Intrinsics;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Receives the colour dialog's results through OnAmbilWarnaListener (onOk on choose, onCancel on
 * cancel) and built-in image picks through IconPickListener.
 */
public final class ColorPickerListener implements IconPickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * The activity whose binding and flags every callback reads and writes. Its binding must be
     * set before any result arrives.
     */
    public final BackgroundChangerActivity activity;

    public ColorPickerListener(BackgroundChangerActivity backgroundChangerActivity) {
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog colorPickerDialog, int color) {
        Intrinsics.checkNotNullParameter(colorPickerDialog, "ambilWarnaDialog");
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        ActivityBackgroundChangerBinding activityBinding = backgroundChangerActivity.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBinding.canvasView.setBackgroundColor(color);
        // The colour is stored in selectedPosition, which ImagePickCallback passes as the starting
        // colour of the next dialog, so reopening begins at the last choice.
        backgroundChangerActivity.selectedPosition = color;
        // MATCH_PARENT in both directions plus CENTER_IN_PARENT makes the canvas fill its
        // RelativeLayout parent, replacing whatever size it had before.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ActivityBackgroundChangerBinding activityBinding2 = backgroundChangerActivity.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBinding2.canvasView.setLayoutParams(layoutParams);
        ActivityBackgroundChangerBinding activityBinding3 = backgroundChangerActivity.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null bitmap clears any earlier image, so only the chosen colour shows behind the
        // canvas.
        activityBinding3.imageView.setImageBitmap(null);
        // ImagePickCallback set this flag when it showed the dialog. Clearing it lets a colour
        // dialog or the camera be opened again.
        backgroundChangerActivity.isResultPending = false;
        backgroundChangerActivity.isBitmapReady = true;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog colorPickerDialog) {
        Intrinsics.checkNotNullParameter(colorPickerDialog, "ambilWarnaDialog");
        this.activity.isResultPending = false;
    }

    @Override // app.ui.IconPickListener
    public final void onIconPicked(int position, int iconResId) {
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        ActivityBackgroundChangerBinding activityBinding = backgroundChangerActivity.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The progress view is hidden before built-in image iconResId is applied. position is
        // ignored.
        activityBinding.progressView.setVisibility(View.INVISIBLE);
        backgroundChangerActivity.setBackgroundImage(iconResId);
    }
}
