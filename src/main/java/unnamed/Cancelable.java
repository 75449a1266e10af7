/*
 * Single-method contract for stopping an operation; cancel may throw any checked Exception.
 */
package unnamed;

public interface Cancelable {
    void cancel() throws Exception;
}
