/*
 * setOrgBit keeps the bitmap in orgBit while displaying it, so callers can later read back the
 * exact pixels the view shows.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One cut-out placed on the editor canvas, shown at the size of its bitmap.
 */
public final class CutoutView extends ImageView {
    public Bitmap orgBit;

    public CutoutView(Context context) {
        super(context);
    }

    public void setOrgBit(Bitmap bitmap) {
        this.orgBit = bitmap;
        setImageBitmap(bitmap);
    }
}
