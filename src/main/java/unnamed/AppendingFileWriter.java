/*
 * Appends the given bytes to the end of the file at path, closing the stream even when the write
 * throws.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class AppendingFileWriter implements BinaryWriter {

    @Override
    public void write(String path, byte[] data) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(path, true)) {
            stream.write(data);
        }
    }
}
