/*
 * Shows the static BackgroundChangerActivity.backgroundPreviewView on any click; checkNotNull
 * throws if that view is null, and the clicked view is not used.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowImageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ImageView previewView = BackgroundChangerActivity.backgroundPreviewView;
        Intrinsics.checkNotNull(previewView);
        previewView.setVisibility(View.VISIBLE);
    }
}
