// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its FullScreenContentCallback under its
// shrunk name: a clicked, b dismissed, d failed to show, e impression, g shown.
package V2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.Ub;

public abstract class r_2 extends FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }

    public void d(Ub error) {
    }

    public void e() {
    }

    public void g() {
    }

    @Override
    public void onAdClicked() {
        a();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        b();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        d(new Ub(adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        e();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        g();
    }
}
