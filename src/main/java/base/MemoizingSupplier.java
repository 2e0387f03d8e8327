/*
 * Supplier that runs its delegate once, on the first get, then caches the result and drops the
 * delegate. The delegate is assigned through its public field and must be non-null at the first
 * get, or requireNonNull throws.
 */
package base;

import java.util.function.Supplier;
import java.util.Objects;

public final class MemoizingSupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;
    public volatile boolean initialized;
    /**
     * This field is not volatile. It is written before the volatile write of initialized, so any
     * reader that sees initialized true also sees it.
     */
    public T value;

    @Override
    public final T get() {
        // double-checked locking; the delegate is released once its value is cached
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier<T> current = this.delegate;
                    Objects.requireNonNull(current);
                    T result = current.get();
                    this.value = result;
                    this.initialized = true;
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object description;
        // A null delegate means the value is already cached, so the text shows the value; before
        // that it shows the delegate. Capacities 25 and 19 are the lengths of the fixed text
        // around each.
        Object current = this.delegate;
        if (current == null) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            description = sb.toString();
        } else {
            description = current;
        }
        String valueOf2 = String.valueOf(description);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
