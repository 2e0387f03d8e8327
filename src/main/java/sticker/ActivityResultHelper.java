package sticker;

import android.view.View;

/**
 * Told when a finger goes down on a movable item and when it is lifted.
 */
public interface ActivityResultHelper {
    void onTouchCallBack(View view);

    void onTouchUpCallBack(View view);
}
