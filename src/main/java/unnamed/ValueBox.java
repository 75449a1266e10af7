package unnamed;

/**
 * Graph element that holds a single public, mutable value of type E.
 */
public class ValueBox<V, E> extends GraphElement<V, E> {

	public ValueBox(E value) {
		this.value = value;
	}

	public E value;
}
