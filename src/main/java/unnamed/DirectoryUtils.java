package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class DirectoryUtils {
    /**
     * Missing ancestors are queued outermost first, so creation runs top down; e.g. with /a
     * present and dir /a/b/c, /a/b is created before /a/b/c.
     */
    public final static void createDirectories(FileSystem fileSystem, Path dir,
                                               boolean mustCreate) throws IOException {
        PathDeque directoriesToCreate = new PathDeque();
        Path current = dir;
        while (current != null && !fileSystem.exists(current)) {
            // Encountered a directory that doesn't exist. Store it and try its parent next
            directoriesToCreate.addFirst(current);
            current = current.n();
        }
        // Fail early if the directory already exists and the caller expects to create it
        if (mustCreate && directoriesToCreate.isEmpty()) {
            PathErrors.a(dir, " already exists.");
            return;
        }
        Iterator it = directoriesToCreate.iterator();
        while (it.hasNext())
            fileSystem.createDirectory((Path) it.next());
    }

    public static final boolean exists(FileSystem fileSystem, Path path) throws IOException {
        return fileSystem.h(path) != null;
    }
}
