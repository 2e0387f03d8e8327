// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its start-up settings manager under its
// shrunk name; starting it only starts the stand-in MobileAds.
package b3;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class D0_2 {
    private static D0_2 instance;

    public boolean a;
    public boolean c;
    public final Object d = new Object();
    public final Object e = new Object();
    public Object f = new a0_2();
    public Object g = new V2.m_2();

    public static synchronized D0_2 e() {
        if (instance == null) {
            instance = new D0_2();
        }
        return instance;
    }

    public void a(Context context) {
    }

    public void n(Context context) {
        MobileAds.initialize(context);
        this.c = true;
    }
}
