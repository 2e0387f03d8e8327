// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): the task that
// tells a dismissed-listener why no form was shown, under its shrunk name.
package M3;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class k_2 implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final int code;

    public k_2(ConsentForm.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(code, "Privacy options form not shown"));
    }
}
