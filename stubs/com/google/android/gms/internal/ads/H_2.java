// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): its settings and their builder under one
// shrunk name; a sets the minimum fetch interval in seconds, new H_2(builder) builds.
package com.google.android.gms.internal.ads;

public final class H_2 {
    public long minimumFetchIntervalInSeconds;

    public H_2() {
    }

    public H_2(H_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public void a(long seconds) {
        this.minimumFetchIntervalInSeconds = seconds;
    }
}
