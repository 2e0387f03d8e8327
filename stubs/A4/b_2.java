// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its
// OnConsentInfoUpdateFailureListener under its shrunk name: b() is called on failure.
package A4;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public interface b_2 extends ConsentInformation.OnConsentInfoUpdateFailureListener {
    void b();

    @Override
    default void onConsentInfoUpdateFailure(FormError formError) {
        b();
    }
}
