/*
 * Is called by ConsentCallbacks in two ways: directly with a null error when ads can already be
 * requested, or by the consent form once it closes. The FormError argument is not read.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.valtelor.changer.activities.LoadingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A passing consent check starts ad initialization. Otherwise the loading count is ended at 95.
 */
public final class ConsentReadyCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final LoadingActivity activity;

    public ConsentReadyCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        LoadingActivity activity = this.activity;
        // consentInformation must be set on the activity before this runs, or the access throws.
        M3.V_2 consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.a()) {
            activity.initializeAds();
        } else {
            // This differs from the 98 that ConsentCallbacks sets when the consent update fails.
            activity.retryCount = 95;
            activity.startTickerIfIdle();
        }
    }
}
