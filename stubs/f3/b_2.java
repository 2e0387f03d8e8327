// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its executors under their shrunk name.
package f3;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
