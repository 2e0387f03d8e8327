// kotlin.coroutines.Continuation under the shrunk name the callers use.
package M5;

import kotlin.coroutines.Continuation;

public interface d extends Continuation<Object> {
}
