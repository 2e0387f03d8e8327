// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its AdRequest.Builder under its shrunk
// name.
package V2;

public final class d {
}
