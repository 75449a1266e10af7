package unnamed;

/**
 * A Visitable subclass that carries one mutable payload of type V.
 */
public class ValueVertex<V, E> extends Visitable<V,E> {
    public V value;
    public ValueVertex(V value) {
        super();
        this.value = value;
    }
}
