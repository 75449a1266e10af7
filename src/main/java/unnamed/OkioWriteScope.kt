/*
 * Serializes a value into a file through a buffered sink opened over a read-write handle, flushing
 * the sink and then the handle. Failures from writing and from closing are merged so that the
 * first one is thrown and later ones are attached as suppressed. The sink is closed before the
 * handle, and the handle is closed even when writing fails.
 */
package unnamed

import okio.BufferedSink
import unnamed.FileSystem
import okio.Path
import okio.buffer

class OkioWriteScope<T>(
    fileSystem: FileSystem,
    path: Path,
    serializer: q3e<T>,
) : p3e<T>(
        fileSystem,
        path,
        serializer,
    ),
    znn<T> {
    override suspend fun writeData(value: T) {
        f()
        val handle = g().openReadWrite(h())
        var handleError: Throwable? = null
        try {
            var error: Throwable? = null
            var closeable: BufferedSink? = null
            try {
                closeable = handle.sink().buffer()
                i().b(value, closeable)
                closeable.flush()
                handle.flush()
            } catch (t: Throwable) {
                error = t
            }

            // The sink is closed even after a write failure; a close error becomes the primary
            // error only when writing succeeded.
            try {
                closeable?.close()
            } catch (t: Throwable) {
                if (error == null) {
                    error = t
                } else {
                    error.addSuppressed(t)
                }
            }

            // The error is rethrown so the outer catch records it before the handle is closed
            // below.
            if (error != null) throw error
        } catch (t: Throwable) {
            handleError = t
        }

        // The file handle is closed after the sink, keeping the first failure
        try {
            handle.close()
        } catch (t: Throwable) {
            if (handleError == null) {
                handleError = t
            } else {
                handleError.addSuppressed(t)
            }
        }

        if (handleError != null) throw handleError
    }
}
