/*
 * A yes-or-no test applied to any object.
 */
package unnamed;

public interface ObjectPredicate {
    public abstract boolean test(Object object);
}
