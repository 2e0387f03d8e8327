// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its flag definitions under their shrunk
// name.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class t7 {
    public static final Object ha = new Object();

    public static void a(Context context) {
    }
}
