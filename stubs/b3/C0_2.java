// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its initialization listener under its
// shrunk name.
package b3;

public final class C0_2 {
    public C0_2(D0_2 settings, int kind) {
    }
}
