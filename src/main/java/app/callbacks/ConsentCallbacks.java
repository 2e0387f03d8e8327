package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.valtelor.changer.activities.LoadingActivity;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Receives both consent results for the loading screen. A failure ends the loading count, and a
 * success carries startup forward.
 */
public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final LoadingActivity activity;

    public ConsentCallbacks(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        this.activity.retryCount = 98;
        this.activity.startTickerIfIdle();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        boolean isPremium = LoadingActivity.isPremium;
        LoadingActivity activity = this.activity;
        ConsentReadyCallback readyCallback = new ConsentReadyCallback(activity);
        // When this check passes, readyCallback runs at once and no form is loaded.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            readyCallback.onConsentFormDismissed(null);
        } else {
            // Loads the consent form if one is required and reports the result to readyCallback
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, readyCallback);
        }
    }
}
