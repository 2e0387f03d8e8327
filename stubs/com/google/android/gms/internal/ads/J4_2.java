// Stand-in for a Mobile Ads SDK internal touch handler (shrunk name), read by ViewTouchListener type 2.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public final class J4_2 {
    public final Forwarder b = new Forwarder();

    public static final class Forwarder {
        public void a(MotionEvent event) {
        }
    }
}
