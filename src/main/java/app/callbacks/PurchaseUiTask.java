/*
 * Performs one update of the in-app purchase screen when run, chosen by the type fixed at
 * construction. Types 0, 6, 7 and 8 dismiss the activity's dialog if there is one and call
 * showInterstitialThenNext. Type 1 sets the purchase button to the iap_continue string and writes
 * a weekly price line; types 2 to 5 show the price view, fill it from BillingHelper.getPriceLabel
 * and call updatePurchaseButtonText. Any other type shows one of the two close buttons and hides
 * the other, based on a Firebase Remote Config string. Branches that touch views go through
 * activity.binding and skip any view that is null.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtelor.changer.R;
import com.valtelor.changer.activities.InAppPurchaseActivity;

import premium.InAppBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUiTask implements Runnable {

    // Selects which update of the purchase screen this task performs
    public final int type;
    /**
     * Each branch reads dialog, binding or purchaseState from this activity when run, not when the
     * task was built.
     */
    public final InAppPurchaseActivity activity;

    /**
     * Values 0 to 8 have their own case; any other value, negatives included, places the close
     * button.
     */
    public PurchaseUiTask(InAppPurchaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // binding is re-read before each view access. When it is null,
        // Intrinsics.throwUninitializedPropertyAccessException throws
        // UninitializedPropertyAccessException.
        InAppPurchaseActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                // The dialog may be null, in which case only the next step runs.
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Called after the dismiss, so the dialog is already closed when the activity
                // moves on.
                activity.showInterstitialThenNext();
                return;
            }
            case 1: {
                InAppBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // Never reached, since the call above always throws; it ends the branch so
                    // binding is known non-null below.
                    throw null;
                }
                // A view in the binding may be null; it is then skipped instead of failing.
                TextView purchaseButton = binding.purchaseButton;
                if (purchaseButton != null) {
                    purchaseButton.setText(activity.getString(R.string.iap_continue));
                }
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For example, if getFormattedPrice returned 2.99, the label would read "Just
                // 2.99/Week".
                TextView priceText = binding.priceText;
                if (priceText != null) {
                    // The text is "Just ", then the price getFormattedPrice gives for purchaseState
                    // with 0 as its first argument, then "/Week".
                    priceText.setText("Just " + BillingHelper.getFormattedPrice(0, activity.purchaseState) + "/Week");
                }
                return;
            }
            case 2: {
                InAppBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View priceView = binding.priceText;
                if (priceView != null) {
                    // The price view is made visible first and then filled, so a hidden price line
                    // shows up with its new label.
                    priceView.setVisibility(View.VISIBLE);
                }
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView priceText = binding.priceText;
                if (priceText != null) {
                    // The label comes from getPriceLabel on the current purchaseState, unlike type
                    // 1, which builds a weekly text itself.
                    priceText.setText(BillingHelper.getPriceLabel(activity.purchaseState));
                }
                // Runs even when priceText is null, so the button text is refreshed in every case.
                activity.updatePurchaseButtonText();
                return;
            }
            // Types 3, 4 and 5 repeat type 2 step for step.
            case 3: {
                InAppBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View priceView = binding.priceText;
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView priceText = binding.priceText;
                if (priceText != null) {
                    priceText.setText(BillingHelper.getPriceLabel(activity.purchaseState));
                }
                activity.updatePurchaseButtonText();
                return;
            }
            case 4: {
                InAppBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View priceView = binding.priceText;
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView priceText = binding.priceText;
                if (priceText != null) {
                    priceText.setText(BillingHelper.getPriceLabel(activity.purchaseState));
                }
                activity.updatePurchaseButtonText();
                return;
            }
            case 5: {
                InAppBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View priceView = binding.priceText;
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView priceText = binding.priceText;
                if (priceText != null) {
                    priceText.setText(BillingHelper.getPriceLabel(activity.purchaseState));
                }
                activity.updatePurchaseButtonText();
                return;
            }
            // Types 6, 7 and 8 repeat type 0 step for step.
            case 6: {
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showInterstitialThenNext();
                return;
            }
            case 7: {
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showInterstitialThenNext();
                return;
            }
            case 8: {
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showInterstitialThenNext();
                return;
            }
            // Covers 9 and above and all negatives; the config value is read on each run, so a
            // newly activated value applies the next time.
            default: {
                // The "inapp_closebtnposition" setting picks the side of the close button; anything but "right" means left
                String position = FirebaseRemoteConfig.getInstance().getString("inapp_closebtnposition");
                // The string switch compares with equals, so case counts: "Right" or "RIGHT" takes
                // the left-side branch.
                switch (position) {
                    case "right": {
                        InAppBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView closeRight = binding.closeButtonRight;
                        if (closeRight != null) {
                            // The right button is shown before the left is hidden; when either
                            // view is null, that side keeps whatever state it had.
                            closeRight.setVisibility(View.VISIBLE);
                        }
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView closeLeft = binding.closeButtonLeft;
                        if (closeLeft != null) {
                            // INVISIBLE rather than GONE keeps the hidden button's space, so the
                            // layout does not shift between sides.
                            closeLeft.setVisibility(View.INVISIBLE);
                        }
                        return;
                    }
                    // These labels lead to the same code as default, so they change nothing beyond
                    // naming the values.
                    case "left":
                    case "":
                    default: {
                        InAppBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView closeLeft = binding.closeButtonLeft;
                        if (closeLeft != null) {
                            closeLeft.setVisibility(View.VISIBLE);
                        }
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView closeRight = binding.closeButtonRight;
                        if (closeRight != null) {
                            closeRight.setVisibility(View.INVISIBLE);
                        }
                        return;
                    }
                }
            }
        }
    }
}
