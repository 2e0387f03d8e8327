package com.valtelor.changer.activities;

import app.databinding.ActivityPinchBinding;

import androidx.viewbinding.ViewBindings;

import app.callbacks.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import utils.PreferencesEditor;

import base.BaseActivity;

/**
 * Binds a layout whose only required view is a button, then sets the button's click listener. If
 * the button is missing, a NullPointerException naming its resource is thrown.
 */
public final class PinchActivity extends BaseActivity {
    public ActivityPinchBinding binding;

    public PreferencesEditor helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558441, null, false);
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362531);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362531)));
        }
        // The binding holder is built from the root layout and the button.
        this.binding = new ActivityPinchBinding((LinearLayout) inflate, button);
        setContentView((LinearLayout) inflate);
        this.helper = new PreferencesEditor(this, 9);
        ActivityPinchBinding pinchBinding = this.binding;
        if (pinchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) pinchBinding.button).setOnClickListener(new ActivityClickListener(this, 2));
    }
}
