package r;

import android.view.View;

/**
 * Views of the feedback screen (layout activity_feedback): a is the ad frame, c the submit card,
 * b, d, e, f and g the five option views.
 */
public final class f1_2 {
    public View a;
    public View b;
    public View c;
    public View d;
    public View e;
    public View f;
    public View g;
}
