package b3;

import android.content.Context;

import t6.d;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * yuku.ambilwarna.AmbilWarnaDialog under the shrunk name the callers use; c is its AlertDialog.
 */
public final class B0_2 extends AmbilWarnaDialog {
    public final Object c;

    public B0_2(Context context, int color, d listener) {
        super(context, color, listener);
        this.c = getDialog();
    }
}
