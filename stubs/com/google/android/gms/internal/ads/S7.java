// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its boolean flags under their shrunk
// name; every flag is off.
package com.google.android.gms.internal.ads;

public final class S7 {
    public static final S7 a = new S7();
    public static final S7 b = new S7();

    public Object r() {
        return Boolean.FALSE;
    }

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
