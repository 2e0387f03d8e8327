// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its background start-up task under its
// shrunk name.
package D4;

import android.content.Context;

import b3.D0_2;

public final class a_2 implements Runnable {
    private final D0_2 settings;
    private final Context context;

    public a_2(D0_2 settings, int kind, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.n(context);
    }
}
