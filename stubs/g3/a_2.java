// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its InterstitialAd under its shrunk name:
// a loads (no fill), c shows, b sets the full-screen callback.
package g3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class a_2 extends InterstitialAd {
    public static void a(Context context, String adUnitId, V2.e_2 request, InterstitialAdLoadCallback callback) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), callback);
    }

    public void c(Activity activity) {
        show(activity);
    }

    public void b(V2.r_2 callback) {
        setFullScreenContentCallback(callback);
    }
}
