// kotlin.jvm.functions.Function0 under the shrunk name the callers use: a() is invoke().
package U5;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
