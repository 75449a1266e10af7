/*
 * Extends jh7 with transformWith, mapping T through a vem into kxm<V>.
 */
package unnamed;

public interface Transformable<T> extends jh7<T> {
    <V extends hf0> kxm<V> transformWith(vem<T, V> map);
}
