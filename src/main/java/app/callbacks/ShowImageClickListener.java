package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.valtelor.changer.activities.BackgroundChangerActivity;

/**
 * Shows the shared static preview view. It must already be set before the click.
 */
public final class ShowImageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ImageView previewView = BackgroundChangerActivity.backgroundPreviewView;
        V5.h_2.b(previewView);
        previewView.setVisibility(View.VISIBLE);
    }
}
