/*
 * Combines a readable value property with a function from T to V and its converter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Animatable<T, V> extends ValueProperty<V>, Function1<T, V> {

    public V get(T value);

    public Converter<T, V> getConverter();

    interface Converter<T, V> extends Adapter, Function1<T, V> {
    }
}
