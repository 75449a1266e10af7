package unnamed;

/**
 * Container that may or may not hold a non-null value.
 *
 * @param <T> type of the held value
 */
public final class OptionalValue2<T> {
    public final T value;

    /**
     * Returns a new instance without a value.
     */
    public static <T> OptionalValue2<T> empty() {
        return new OptionalValue2<T>();
    }

    /**
     * Returns an instance holding the given value, which must be non-null.
     */
    public static <T> OptionalValue2<T> of(T value) {
        return new OptionalValue2<T>(value);
    }

    /**
     * Returns an instance holding the given value, or an empty one if it is null.
     */
    public static <T> OptionalValue2<T> ofNullable(T value) {
        // Null must go to empty() because of(null) fails.
        return value == null ? empty() : of(value);
    }

    /**
     * Returns the held value; reports "No value present" when there is none.
     */
    public T get() {
        // A null field marks the empty instance, since the value constructor rejects null.
        if (value == null) {
            ExceptionThrower2.fail("No value present");
        }
        return value;
    }

    /**
     * Returns {@code true} if a value is held.
     */
    public boolean isPresent() {
        return value != null;
    }

    public OptionalValue2() {
        this.value = null;
    }

    public OptionalValue2(T value) {
        if (value == null) {
            Preconditions4.fail("value for optional is empty.");
            // If fail returns, throw null raises a NullPointerException, so an instance holding
            // null is never built.
            throw null;
        }
        this.value = value;
    }
}
