// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its
// ConsentForm.OnConsentFormDismissedListener under its shrunk name: a() is called on dismissal.
package A4;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public interface a_2 extends ConsentForm.OnConsentFormDismissedListener {
    void a();

    @Override
    default void onConsentFormDismissed(FormError formError) {
        a();
    }
}
