// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): a loaded
// consent form under its shrunk name; a() shows it.
package M3;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class j_2 {
    public void a(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
