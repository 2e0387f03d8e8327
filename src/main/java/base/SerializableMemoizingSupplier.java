/*
 * Serializable supplier that calls its delegate only on the first get and caches the result. The
 * delegate is kept, so it must itself be serializable for the whole object to serialize.
 */
package base;

import java.util.function.Supplier;
import java.io.Serializable;

public final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
    public final Supplier<T> delegate;
    /**
     * Transient, so a deserialized copy starts uninitialized and calls the delegate again on its
     * first get.
     */
    public transient volatile boolean initialized;
    /**
     * Made visible to other threads by the later volatile write of initialized.
     */
    public transient T value;

    public SerializableMemoizingSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    public final T get() {
        // double-checked locking so the delegate is queried only once
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object description;
        // Once initialized, the text shows the cached value; before that it shows the delegate.
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            description = sb.toString();
        } else {
            description = this.delegate;
        }
        String valueOf2 = String.valueOf(description);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
