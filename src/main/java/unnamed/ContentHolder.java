/*
 * Holds one mutable content lambda that takes a T, a Composer and an Integer.
 */
package unnamed;

import kotlin.Unit;

public final class ContentHolder<T> {
    public Function2Lambda<T, Composer, Integer, Unit> content;

    public final Function2Lambda<T, Composer, Integer, Unit> getContent() {
        return this.content;
    }
}
