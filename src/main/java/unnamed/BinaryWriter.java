/*
 * Writes a named byte array, failing with IOException when output fails.
 */
package unnamed;

import java.io.IOException;

public interface BinaryWriter {
    void write(String name, byte[] data) throws IOException;
}
