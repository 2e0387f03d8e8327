// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its settings binder under its shrunk
// name; it keeps nothing.
package b3;

import com.google.android.gms.internal.ads.Ea;

public final class a0_2 {
    public void G3(C0_2 listener) {
    }

    public void K2(Ea adapter) {
    }
}
