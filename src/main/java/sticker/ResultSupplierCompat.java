package sticker;

import android.view.View;

/**
 * Second pair of touch callbacks of the editor, for the text items.
 */
public interface ResultSupplierCompat {
    void onTouchCallbacktwo(View view);

    void onTouchUpCallbackto(View view);
}
