/*
 * Abstract value holder that reports whether a value is present and returns it.
 */
package base;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    public abstract T get();

    public abstract boolean isPresent();
}
