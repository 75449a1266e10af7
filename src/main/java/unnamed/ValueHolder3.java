/*
 * Abstract holder pairing a final value with a FloatTransform that can be replaced later through
 * setExtra.
 */
package unnamed;

public abstract class ValueHolder3<T> {
    public final T value;
    public FloatTransform extra;

    public ValueHolder3(T value, FloatTransform extra) {
        this.value = value;
        this.extra = extra;
    }


    public final T getValue() {
        return value;
    }

    public final FloatTransform getExtra() {
        return extra;
    }

    public final void setExtra(FloatTransform value) {
        extra = value;
    }
}
