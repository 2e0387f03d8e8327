// Stand-in for a shrunk library overlay view that AnimationEndListener mode 1 removes (never constructed).
package app.overlay;

import android.content.Context;
import android.view.View;

public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
