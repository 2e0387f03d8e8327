/*
 * Keeps a hint view in the text editor in step with an input field. The hint hides as soon as the
 * field holds any character and shows again when the field is cleared. Only onTextChanged acts;
 * the before and after callbacks just check that their argument is non-null. Each change also
 * writes the resulting visibility to the debug log.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextEditorWatcher implements TextWatcher {
    public final TextEditorActivity activity;

    public TextEditorWatcher(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // state starts as VISIBLE and changes only on the non-empty branch, so the log line always
        // names the visibility just set.
        String state = "VISIBLE";
        TextEditorActivity textEditorActivity = this.activity;
        // Empty text sets VISIBLE; any character sets GONE. hintView is read on every
        // change, so the activity must set it first.
        if (charSequence.length() == 0) {
            View view = textEditorActivity.hintView;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.VISIBLE);
        } else {
            View view = textEditorActivity.hintView;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            state = "GONE";
        }
        Log.d("checkadmob", state);
    }
}
