/*
 * Handles clicks on the interests screen, one action per index fixed at construction. Every index
 * except 6 flips one of the four interest check boxes, so several views share a box. Indices 9, 10
 * and 11 flip the first box; 0, 7 and 8 flip the second; 1, 2 and any unlisted index flip the
 * third; and 3, 4 and 5 flip the fourth. Index 6 leaves for the home screen, at most once per
 * second. The check box state lives in the activity's binding, and this class keeps none of its
 * own.
 */
package app.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import app.databinding.ActivityInterestsBinding;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InterestsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterestsClickListener implements View.OnClickListener {
    public final int index;
    public final InterestsActivity activity;

    public InterestsClickListener(InterestsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        InterestsActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                ActivityInterestsBinding binding = activity.binding;
                // binding must be set on the activity before any click arrives, or the access
                // throws UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // setChecked(!isChecked()) toggles the box, so a second click on the same view
                // undoes the first.
                CheckBox checkBox = binding.secondInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 1: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.thirdInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 2: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.thirdInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 3: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.fourthInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 4: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.fourthInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 5: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.fourthInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 6: {
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    // Stamped before navigation is tried, so a failed attempt still blocks clicks
                    // for the next second.
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    try {
                        // An unset mContext throws inside the try, so it is caught and printed
                        // like any other failure, and the screen stays open.
                        InterestsActivity context = activity.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        activity.startActivity(new Intent(context, HomeActivity.class));
                        // Finishing after the start removes the interests screen, so going back
                        // from home does not return here.
                        activity.finish();
                        return;
                    } catch (Throwable e) {
                        // Any Throwable, errors included, is only printed, and nothing tells the
                        // user that the move failed.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 7: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.secondInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 8: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.secondInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 9: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.firstInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 10: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.firstInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 11: {
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.firstInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            default: {
                // Index 12 and above, and negative indices, land here and flip the third box, the
                // same as indices 1 and 2.
                ActivityInterestsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CheckBox checkBox = binding.thirdInterestCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }
}
