// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its consent
// information under its shrunk name; a() is canRequestAds(), b() the privacy-options status, c the form loader.
package M3;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

public final class V_2 {
    public final Object d = new Object();
    public boolean f;
    public t4.e_2 h;
    public final Object e = new Object();
    public boolean g;
    public l_2 c;
    public final c_2 b;
    private final Context context;

    V_2(Context context, c_2 component) {
        this.context = context;
        this.b = component;
    }

    public boolean a() {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    // The privacy-options requirement status as its ordinal plus one (3 = REQUIRED).
    public int b() {
        return UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus().ordinal() + 1;
    }

    // Whether a consent update has been asked for.
    public boolean c() {
        return f;
    }
}
