/*
 * Subclasses implement the abstract primitive operations for moving, creating, deleting and
 * opening paths. The final helper methods call those primitives with fixed flag values, or hand
 * this instance to DirectoryUtils. Static fields are initialised in the order they are written.
 * SYSTEM is chosen at class load, TEMPORARY_DIRECTORY comes from the java.io.tmpdir property, and
 * RESOURCES reads through ResourceFileSystem's class loader.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Access to the computer's file system.
 */
public abstract class FileSystem {

    public abstract void atomicMove(Path source, Path target) throws IOException;

    public abstract void createDirectoryChecked(Path dir, boolean mustCreate) throws IOException;

    public abstract void deleteStrict(Path path, boolean mustExist) throws IOException;

    public abstract FileSink sink(Path file) throws IOException;

    public abstract FileHandle openReadOnly(Path file) throws IOException;

    public abstract FileHandle openHandle(Path file, boolean mustCreate, boolean mustExist) throws IOException;

    public abstract Sink appendingSink(Path file) throws IOException;

    public static final Companion Companion = new Companion(null);

    /** The live file system of the computer. */
    public static final FileSystem SYSTEM;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is never read; this constructor only calls the no-argument one.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Uses the NIO-based file system where java.nio.file is available.
    static {
        FileSystem systemFileSystem;
        try {
            // The loaded class is discarded; the call only probes whether java.nio.file is
            // present.
            Class.forName("java.nio.file.Files");
            systemFileSystem = new NioSystemFileSystem();
        } catch (ClassNotFoundException unused) {
            // Reached only when java.nio.file.Files cannot be loaded, so the platform lacks NIO
            // file support.
            systemFileSystem = new JvmSystemFileSystem();
        }
        SYSTEM = systemFileSystem;
    }

    /**
     * The system's temporary directory.
     */
    public static final Path TEMPORARY_DIRECTORY = Path.Companion.get$default(Path.Companion, System.getProperty("java.io.tmpdir"), false, 1, null);

    /**
     * A file system reading through the class loader of {@link ResourceFileSystem}.
     */
    public static final FileSystem RESOURCES = new ResourceFileSystem(ResourceFileSystem.class.getClassLoader(), false, null, 4, null);

    public final void createDirectories(Path dir, boolean mustCreate) throws IOException {
        // Passes this instance to DirectoryUtils, which then works through this file system's own
        // primitives.
        DirectoryUtils.createDirectories(this, dir, mustCreate);
    }

    public final void createDirectory(Path dir) throws IOException {
        // Delegates with mustCreate set to false.
        createDirectoryChecked(dir, false);
    }

    public final void delete(Path path) throws IOException {
        // Delegates with mustExist set to false.
        deleteStrict(path, false);
    }

    public final boolean exists(Path path) throws IOException {
        // The existence check is done by DirectoryUtils rather than by a primitive of this class.
        return DirectoryUtils.exists(this, path);
    }

    public final FileHandle openReadOnlyFile(Path file) throws IOException {
        // Goes through openHandle, not openReadOnly, with both mustCreate and mustExist set to
        // false.
        return openHandle(file, false, false);
    }




}
