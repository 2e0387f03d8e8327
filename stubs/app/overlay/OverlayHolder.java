// Stand-in for a shrunk library holder of an overlay view, read by AnimationEndListener mode 1 (never constructed).
package app.overlay;

public class OverlayHolder {
    public OverlayView view;
}
