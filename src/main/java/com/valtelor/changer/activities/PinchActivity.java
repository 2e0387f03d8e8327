package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import app.databinding.AdManager;

import androidx.viewbinding.ViewBindings;

import app.callbacks.ActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.J1_2;

import base.BaseActivity;

/**
 * Binds a layout whose only required view is a button, then sets the button's click listener. If
 * the button is missing, a NullPointerException naming its resource is thrown.
 */
public final class PinchActivity extends BaseActivity {
    public AdManager binding;

    public J1_2 helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_pinch, null, false);
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.pinchButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.pinchButton)));
        }
        // The binding holder here is an AdManager built from the root layout and the button.
        this.binding = new AdManager((LinearLayout) inflate, button);
        setContentView((LinearLayout) inflate);
        this.helper = new J1_2(this, 9);
        AdManager adManager = this.binding;
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) adManager.button).setOnClickListener(new ActivityClickListener(this, 2));
    }
}
