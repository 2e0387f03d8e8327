// Stand-in for a Mobile Ads SDK internal (shrunk name) that MultiTaskRunnable's WorkManager leftover passes on.
package com.google.android.gms.internal.ads;

public final class MD {
}
