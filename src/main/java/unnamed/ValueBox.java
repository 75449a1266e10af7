package unnamed;

/**
 * Failed {@link Outcome} that also keeps its error in a public, mutable value field.
 */
public class ValueBox<V, E> extends Failure<V, E> {

	public ValueBox(E value) {
		super(value);
		this.value = value;
	}

	public E value;
}
