// kotlin.Unit under the shrunk name the callers use: a is Unit.INSTANCE.
package I5;

import kotlin.Unit;

public final class j_2 {
    public static final Unit a = Unit.INSTANCE;

    private j_2() {
    }
}
