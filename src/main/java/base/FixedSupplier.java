/*
 * Supplier that always returns the reference given at construction. Its equality, hash and string
 * form all follow that reference, and each of them handles a null reference.
 */
package base;

import java.util.Objects;

import java.io.Serializable;
import java.util.Arrays;
import java.util.function.Supplier;

public final class FixedSupplier<T> implements Supplier<T>, Serializable {
    public final T reference;

    public FixedSupplier(T reference) {
        this.reference = reference;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FixedSupplier) {
            return Objects.equals(this.reference, ((FixedSupplier) obj).reference);
        }
        return false;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.reference});
    }

    public final String toString() {
        String valueOf = String.valueOf(this.reference);
        int length = valueOf.length();
        // Capacity 22 is the length of the fixed text: 21 for the prefix and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(length + 22);
        sb.append("Suppliers.ofInstance(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }
}
