/*
 * Plain holder with mutable public View fields; nothing is looked up here, so every field stays
 * null until a caller assigns it.
 */
package app.databinding;

import android.view.View;

/**
 * Views of the feedback screen (layout activity_feedback): the ad frame, the submit card and the
 * five option views.
 */
public final class ActivityFeedbackBinding {
    public View adLayout;
    public View selectionView1;
    public View submitCard;
    public View selectionView2;
    public View selectionView3;
    public View selectionView4;
    public View selectionView5;
}
