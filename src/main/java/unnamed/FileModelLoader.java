/*
 * Accepts every File and wraps it in a new y67, ignoring the two ints and options.
 */
package unnamed;

import java.io.File;

public class FileModelLoader implements reh<File, File> {
    @Override
    public leh<File> b(File file, int i, int i2, mde options) {
        return new y67(file);
    }

    @Override
    public boolean a(File file, mde options) {
        return true;
    }
}
