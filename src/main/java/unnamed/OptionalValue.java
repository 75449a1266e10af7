/*
 * Optional container with two paths: absent() delegates to Absent.instance(), while of() passes
 * the reference through Objects2.requireNonNull before wrapping it in Present.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue<T> implements Serializable {

    public abstract boolean isPresent();

    public abstract T get();

    public static <T> OptionalValue<T> absent() {
        return Absent.instance();
    }


    public static <T> OptionalValue<T> of(T reference) {
        return new Present<>(Objects2.requireNonNull(reference));
    }

}
