/*
 * A thin subclass that passes a file, an optional temp file and a name straight to BaseFileStore.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileBackedStore extends BaseFileStore {
    public FileBackedStore(File file, File tempFile, String fileName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit value 2 replaces tempFile with null and bit value 4 replaces fileName with
        // null; for example, mask 6 passes only file.
        this(file, (mask & 2) != 0 ? null : tempFile, (mask & 4) != 0 ? null : fileName);
    }
    
    public FileBackedStore(File file, File tempFile, String fileName) {
        super(file, tempFile, fileName);
    }
}
