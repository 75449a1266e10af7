/*
 * Consumer of T whose accept may throw any checked Exception.
 */
package unnamed;

public interface Processor<T> {

    void accept(T t) throws Exception;
}
