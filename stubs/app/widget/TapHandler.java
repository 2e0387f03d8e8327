// Stand-in for a shrunk library tap helper that BackgroundChangerTouchListener's index != 0 reads (never constructed).
package app.widget;

public class TapHandler {
    public long lastTapTime;
    public boolean isDoubleTap;

    public void handleTap() {
    }
}
