/*
 * Writes a ByteBuffer's contents to the given file through FileWriter2 and reports success,
 * without consulting the encode options.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileEncoder implements FileValidator<ByteBuffer> {
    @Override
    public boolean validate(ByteBuffer byteBuffer, File file, EncodeOptions encodeOptions) {
        try {
            FileWriter2.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            Log.isLoggable("ByteBufferEncoder", 3);
            // The IOException is not rethrown, so the caller sees only false.
            return false;
        }
    }
}
