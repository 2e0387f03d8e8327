// kotlinx.coroutines.CoroutineScope under the shrunk name the callers use.
package f6;

import kotlinx.coroutines.CoroutineScope;

public interface v_2 extends CoroutineScope {
}
