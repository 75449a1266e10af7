/*
 * Single-method contract exposing a no-argument close with no return value.
 */
package unnamed;

public interface ScopedResource {
    void close();
}
