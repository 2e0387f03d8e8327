package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Callback that does nothing; passed when the drawer shows the consent form.
 */
public final class EmptyCallback implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * Does nothing, so every consent outcome posted to it is discarded.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
