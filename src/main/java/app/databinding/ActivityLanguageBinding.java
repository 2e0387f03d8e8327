/*
 * Stores eight views from its caller and derives four more fields from them. The sort rows and
 * their texts each end up under two names that point to the same object.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the language screen (layout activity_language). The sort rows are also reached as the
 * first and second option.
 */
public final class ActivityLanguageBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adLayout;
    public final ConstraintLayout btnSortAZ;
    public final ConstraintLayout btnSortZA;
    public final ConstraintLayout firstOptionLayout;
    public final ConstraintLayout secondOptionLayout;
    public final MaterialButton doneBtn;
    public final RecyclerView languageRecyclerView;
    public final TextView txtSortAz;
    public final TextView txtSortZa;
    public final TextView firstOptionText;
    public final TextView secondOptionText;

    /**
     * The option fields are never passed in separately, so they can never differ from the sort
     * fields.
     */
    public ActivityLanguageBinding(ConstraintLayout rootView, FrameLayout adLayout, ConstraintLayout btnSortAZ,
                                   ConstraintLayout btnSortZA, MaterialButton doneBtn, RecyclerView languageRecyclerView,
                                   TextView txtSortAz, TextView txtSortZa) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnSortAZ = btnSortAZ;
        this.btnSortZA = btnSortZA;
        // firstOptionLayout is btnSortAZ and secondOptionLayout is btnSortZA; a listener set
        // through either name lands on the same row.
        this.firstOptionLayout = btnSortAZ;
        this.secondOptionLayout = btnSortZA;
        this.doneBtn = doneBtn;
        this.languageRecyclerView = languageRecyclerView;
        this.txtSortAz = txtSortAz;
        this.txtSortZa = txtSortZa;
        // The texts pair the same way: firstOptionText is txtSortAz and secondOptionText is
        // txtSortZa.
        this.firstOptionText = txtSortAz;
        this.secondOptionText = txtSortZa;
    }
}
