package t6;

import b3.B0_2;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * AmbilWarnaDialog.OnAmbilWarnaListener under the shrunk name the callers use: a is onOk, b is
 * onCancel.
 */
public interface d extends AmbilWarnaDialog.OnAmbilWarnaListener {
    void a(B0_2 dialog, int color);

    void b(B0_2 dialog);

    @Override
    default void onOk(AmbilWarnaDialog dialog, int color) {
        a((B0_2) dialog, color);
    }

    @Override
    default void onCancel(AmbilWarnaDialog dialog) {
        b((B0_2) dialog);
    }
}
