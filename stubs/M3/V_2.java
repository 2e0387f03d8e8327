// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its consent
// information under its shrunk name; a() is canRequestAds().
package M3;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

public final class V_2 {
    public final Object d = new Object();
    public boolean f;
    public Object h;
    public final c_2 b;
    private final Context context;

    V_2(Context context, c_2 component) {
        this.context = context;
        this.b = component;
    }

    public boolean a() {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }
}
