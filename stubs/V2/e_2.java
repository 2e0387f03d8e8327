// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its AdRequest under its shrunk name.
package V2;

public final class e_2 {
    public e_2(d builder) {
    }
}
