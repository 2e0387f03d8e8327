/*
 * Handles five controls of the text editor. Modes 0 and 1 step the progress bar down or up by 5.
 * Modes 2, 3 and the default open a color picker seeded with textColor, secondaryColor or
 * tertiaryColor, each with its own listener.
 */
package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class TextEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final TextEditorActivity activity;

    public TextEditorClickListener(TextEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextEditorActivity textEditorActivity = this.activity;
        switch (this.mode) {
            case 0:
                ProgressBar progressBar = textEditorActivity.progressBar;
                Intrinsics.checkNotNull(progressBar);
                // progressValue keeps the raw result, while setProgress clamps to the bar's range.
                // Example: at progress 2 this stores -3 but the bar shows 0, and the next step
                // reads 0 back from the bar.
                textEditorActivity.progressValue = progressBar.getProgress() - 5;
                ProgressBar progressBar2 = textEditorActivity.progressBar;
                Intrinsics.checkNotNull(progressBar2);
                progressBar2.setProgress(textEditorActivity.progressValue);
                return;
            case 1:
                ProgressBar progressBar3 = textEditorActivity.progressBar;
                Intrinsics.checkNotNull(progressBar3);
                textEditorActivity.progressValue = progressBar3.getProgress() + 5;
                ProgressBar progressBar4 = textEditorActivity.progressBar;
                Intrinsics.checkNotNull(progressBar4);
                progressBar4.setProgress(textEditorActivity.progressValue);
                return;
            case 2:
                // TextColorPickerListener serves mode 2 and the default branch, which are told
                // apart by its second argument, 0 or 1.
                new AmbilWarnaDialog(textEditorActivity, textEditorActivity.textColor, new TextColorPickerListener(textEditorActivity, 0)).show();
                return;
            case 3:
                new AmbilWarnaDialog(textEditorActivity, textEditorActivity.secondaryColor, new SecondColorPickerListener(textEditorActivity)).show();
                return;
            default:
                new AmbilWarnaDialog(textEditorActivity, textEditorActivity.tertiaryColor, new TextColorPickerListener(textEditorActivity, 1)).show();
                return;
        }
    }
}
