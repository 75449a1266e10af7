/*
 * Exposes a millisecond value through getMillis, on top of a Long-valued ValueHolder5.
 */
package unnamed;

public interface TimeProvider extends ValueHolder5<Long> {
    long getMillis();
}
