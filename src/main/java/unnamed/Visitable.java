/*
 * Hands a KeyVertex's key or a ValueVertex's value to a visitor; instances of other types visit
 * nothing.
 */
package unnamed;

public class Visitable<V, E> {
    public void acceptKey(Visitor<E> ev) {
        if (this instanceof KeyVertex)
            ev.visit((E) ((KeyVertex) this).key);
    }
    public void acceptValue(Visitor<V> ev) {
        if (this instanceof ValueVertex)
            ev.visit((V) ((ValueVertex) this).value);
    }
}
