// kotlinx.coroutines' main dispatcher (Dispatchers.getMain(), from kotlinx-coroutines-android) under the shrunk name
// the callers use.
package k6;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class o {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private o() {
    }
}
