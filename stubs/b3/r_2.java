// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its flag registry under its shrunk name;
// every flag is off.
package b3;

import com.google.android.gms.internal.ads.S7;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final S7 c = S7.b;
}
