/*
 * Optional variant that always reports a value and returns the reference given at construction.
 */
package base;

public final class Present<T> extends Optional<T> {

    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override // base.Optional
    public final T get() {
        return this.reference;
    }

    @Override // base.Optional
    public final boolean isPresent() {
        return true;
    }

    /**
     * Equality and hash both dereference the reference, so it must be non-null. Adding a fixed
     * constant to its hash still gives equal hashes for equal references.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            return this.reference.equals(((Present) obj).reference);
        }
        return false;
    }

    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    public final String toString() {
        String valueOf = String.valueOf(this.reference);
        return new StringBuilder(valueOf.length() + 13).append("Optional.of(").append(valueOf).append(")").toString();
    }
}
