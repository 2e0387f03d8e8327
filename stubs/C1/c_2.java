// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): the success and
// failure listener of a consent retry under its shrunk name; either outcome ends the retry.
package C1;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class c_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final M3.V_2 information;

    public c_2(M3.V_2 information, int kind) {
        this.information = information;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        onConsentInfoUpdateSuccess();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (information.e) {
            information.g = false;
        }
    }
}
