/*
 * acceptStart passes the value to the handler only for a ValueResult, and acceptEnd passes the
 * error only for an ErrorResult; otherwise neither does anything.
 */
package unnamed;

public class Dispatchable<V, E> {
    public void acceptEnd(ResultHandler<E> visitor) {
        if (this instanceof ErrorResult) visitor.handle((E) ((ErrorResult) this).error);
    }
    
    public void acceptStart(ResultHandler<V> visitor) {
        if (this instanceof ValueResult) visitor.handle((V) ((ValueResult) this).value);
    }
}
