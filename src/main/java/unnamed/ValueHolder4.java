/*
 * Abstract base holding one int fixed at construction, returned by getValue.
 */
package unnamed;

public abstract class ValueHolder4<T> {
    public final int getValue() {
        return this.value;
    }

    public final int value;

    public ValueHolder4( int value) {
        this.value = value;
    }
}
