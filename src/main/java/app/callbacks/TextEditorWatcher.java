package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import V5.h_2;

import com.valtelor.changer.activities.TextEditorActivity;

/**
 * Shows hintView while the text is empty and hides it otherwise, logging the state it chose.
 */
public final class TextEditorWatcher implements TextWatcher {
    public final TextEditorActivity activity;

    public TextEditorWatcher(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        h_2.e(editable, "editable");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        h_2.e(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        h_2.e(charSequence, "charSequence");
        String state = "VISIBLE";
        TextEditorActivity textEditorActivity = this.activity;
        // Empty text sets VISIBLE; any character sets GONE. hintView is read on every
        // change, so the activity must set it first.
        if (charSequence.length() == 0) {
            View view = textEditorActivity.hintView;
            h_2.b(view);
            view.setVisibility(View.VISIBLE);
        } else {
            View view2 = textEditorActivity.hintView;
            h_2.b(view2);
            view2.setVisibility(View.GONE);
            state = "GONE";
        }
        Log.d("checkadmob", state);
    }
}
