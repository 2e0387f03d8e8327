/*
 * Applies a random stock background to the background changer screen and then switches tab, in two
 * stages keyed by index. Index 0 posts a copy of this runnable with index 1 to imageContainer, so
 * the real work waits for that view's turn on the UI message queue. Index 1 sets the background,
 * then clicks the cutout tab for camera images, or else clicks the background tab and hands the
 * first picked Uri to processPickedImage.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Log;

import app.databinding.ActivityBackgroundChangerBinding;
import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundChangerRunnable implements Runnable {
    public final int index;
    public final BackgroundChangerActivity activity;
    public final boolean fromCamera;
    public final List uris;

    public BackgroundChangerRunnable(BackgroundChangerActivity activity, boolean fromCamera, ArrayList arrayList, int index) {
        this.index = index;
        this.activity = activity;
        this.fromCamera = fromCamera;
        this.uris = arrayList;
    }

    @Override
    public final void run() {
        boolean fromCamera = this.fromCamera;
        List uris = this.uris;
        BackgroundChangerActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                ActivityBackgroundChangerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BackgroundChangerRunnable next = new BackgroundChangerRunnable(activity, fromCamera, (ArrayList) uris, 1);
                binding.imageContainer.post(next);
                return;
            }
            default:
                Log.e("long", "Click rel.post");
                try {
                    // Picks one of the drawables bg1..bg5 at random
                    int resId = activity.getResources().getIdentifier("bg" + ((int) (Math.random() * 5.0) + 1), "drawable", activity.getPackageName());
                    activity.setBackgroundImage(resId);
                    if (fromCamera) {
                        activity.findViewById(R.id.tabCutoutIcon).performClick();
                    } else {
                        activity.findViewById(R.id.tabBackgroundIcon).performClick();
                        // Only ArrayIndexOutOfBoundsException is caught, so a null list throws out
                        // of run; an empty list skips processing, and Uris after the first are not
                        // used.
                        Intrinsics.checkNotNull(uris);
                        if (!uris.isEmpty()) {
                            activity.processPickedImage((Uri) uris.get(0));
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
        }
    }
}
