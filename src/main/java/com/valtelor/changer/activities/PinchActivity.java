package com.valtelor.changer.activities;

import com.valtelor.changer.R;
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
        View inflate = getLayoutInflater().inflate(R.layout.activity_pinch, null, false);
        Button button = ViewBindings.findChildViewById(inflate, R.id.pinchButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.pinchButton)));
        }
        // The binding holder is built from the root layout and the button.
        this.binding = new ActivityPinchBinding((LinearLayout) inflate, button);
        setContentView(inflate);
        this.helper = new PreferencesEditor(this, 9);
        ActivityPinchBinding pinchBinding = this.binding;
        if (pinchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pinchBinding.button.setOnClickListener(new ActivityClickListener(this, 2));
    }
}
