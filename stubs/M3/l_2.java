// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its form
// loader under its shrunk name; c holds the privacy-options form while one is required, d the next form, b runs the
// preloading.
package M3;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final Executor b = Runnable::run;
    public final AtomicReference<j_2> d = new AtomicReference<>(new j_2());
    public final AtomicReference<j_2> c;

    l_2(V_2 information) {
        this.c = new AtomicReference<>(information.b() == 3 ? d.get() : null);
    }
}
