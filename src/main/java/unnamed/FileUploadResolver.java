/*
 * Turns an image URI and a file into a compression result for upload; may throw IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public interface FileUploadResolver {
    BitmapCompressor.CompressionResult resolveUpload(Uri imageUri, File file) throws IOException;
}
