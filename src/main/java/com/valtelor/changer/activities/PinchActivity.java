package com.valtelor.changer.activities;

import app.databinding.AdManager;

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
    public AdManager binding;

    public PreferencesEditor helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558441, null, false);
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362531);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362531)));
        }
        // The binding holder here is an AdManager built from the root layout and the button.
        this.binding = new AdManager((LinearLayout) inflate, button);
        setContentView((LinearLayout) inflate);
        this.helper = new PreferencesEditor(this, 9);
        AdManager adManager = this.binding;
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) adManager.button).setOnClickListener(new ActivityClickListener(this, 2));
    }
}
