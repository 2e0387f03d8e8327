// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its adapter wrapper under its shrunk name.
package com.google.android.gms.internal.ads;

public final class Ea {
}
