/*
 * A unit of work that produces a value of type T when run is called.
 */
package unnamed;

public interface Task<T> {
    T run();
}
