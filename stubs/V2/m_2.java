// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its request configuration under its
// shrunk name.
package V2;

public final class m_2 {
}
