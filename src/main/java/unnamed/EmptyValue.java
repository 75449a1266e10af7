/*
 * A value type with no content: all instances compare equal and share one hash, and normalize
 * returns the shared INSTANCE.
 */
package unnamed;

public final class EmptyValue extends BaseValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Deprecated
    public EmptyValue() {
    }

    @Override
    public EmptyValue normalize() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmptyValue;
    }

    @Override
    public int hashCode() {
        return EmptyValue.class.hashCode();
    }
}
