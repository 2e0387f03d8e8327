// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its AdError under its shrunk name; c is
// the message.
package com.google.android.gms.internal.ads;

public final class Ub {
    public final Object c;

    public Ub(String message) {
        this.c = message;
    }
}
