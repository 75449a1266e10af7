/*
 * Supplies a File through a single getter.
 */
package unnamed;

import java.io.File;

public interface FileSource {
    public File getFile();
}
