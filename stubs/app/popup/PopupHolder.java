// Stand-in for a shrunk library popup helper that ViewTouchListener's last type reads (never constructed).
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

public class PopupHolder {
    public PopupWindow popup;
    public View anchor;
    public Runnable dismissRunnable;
}
