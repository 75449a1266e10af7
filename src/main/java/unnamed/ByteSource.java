/*
 * Declares a source that yields byte arrays and can be stopped, with stop reporting a boolean.
 */
package unnamed;

public interface ByteSource {
    byte[] readBytes();

    boolean stop();
}
