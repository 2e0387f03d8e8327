// Stand-in for a Mobile Ads SDK view (shrunk name) whose touches ViewTouchListener type 2 forwards (never constructed).
package app.adview;

import com.google.android.gms.internal.ads.J4_2;

public class AdTouchHost {
    public J4_2 touchHandler;
}
