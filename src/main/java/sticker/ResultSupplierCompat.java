package sticker;

import android.view.View;

/**
 * Second pair of touch callbacks of the editor, for the text items.
 */
public interface ResultSupplierCompat {
    void onTouchCallbackTwo(View view);

    void onTouchUpCallbackTwo(View view);
}
