// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): the update
// succeeds on the main thread and consent counts as obtained from then on (kept in prefs); a test may set updateError to make
// the next updates fail.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static FormError updateError;
    public static PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    private final SharedPreferences store;

    ConsentInformation(Context context) {
        this.store = context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE);
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * Contacts no server, and success always marks consent obtained, whereas the real SDK's
     * canRequestAds follows the user's answer.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                failureListener.onConsentInfoUpdateFailure(error);
            } else {
                store.edit().putBoolean("obtained", true).apply();
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return store.getBoolean("obtained", false);
    }

    /**
     * Gives the static field, not a status from the server.
     */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }
}
