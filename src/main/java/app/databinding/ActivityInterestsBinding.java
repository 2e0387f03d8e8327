/*
 * Immutable holder built from eighteen views its caller passes in. The constructor only stores
 * them, with no lookups or checks, so a null argument stays null in its field. The numbered rows,
 * icons, check boxes and labels line up by index only as long as callers keep the parameter order.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the interests screen (layout activity_interests): four rows, each with an icon, a check
 * box and a label.
 */
public final class ActivityInterestsBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton continueButton;
    public final ConstraintLayout row1;
    public final ConstraintLayout row2;
    public final ConstraintLayout row3;
    public final ConstraintLayout row4;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    /**
     * The parameters are numbered but the fields are named first to fourth: checkBox1 is stored in
     * firstInterestCheckBox, checkBox2 in secondInterestCheckBox, and so on.
     */
    public final CheckBox firstInterestCheckBox;
    public final CheckBox secondInterestCheckBox;
    public final CheckBox thirdInterestCheckBox;
    public final CheckBox fourthInterestCheckBox;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    /**
     * Four ConstraintLayouts, four ImageViews, four CheckBoxes and four TextViews arrive in
     * sequence. A swap within one group still compiles and pairs a row with the wrong icon, box or
     * label.
     */
    public ActivityInterestsBinding(ConstraintLayout rootView, AppCompatButton continueButton, ConstraintLayout row1,
                                    ConstraintLayout row2, ConstraintLayout row3, ConstraintLayout row4, ImageView icon1,
                                    ImageView icon2, ImageView icon3, ImageView icon4, CheckBox checkBox1,
                                    CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, TextView label1,
                                    TextView label2, TextView label3, TextView label4) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.firstInterestCheckBox = checkBox1;
        this.secondInterestCheckBox = checkBox2;
        this.thirdInterestCheckBox = checkBox3;
        this.fourthInterestCheckBox = checkBox4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }
}
