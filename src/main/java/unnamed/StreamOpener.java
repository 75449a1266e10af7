package unnamed;

import java.io.IOException;

/**
 * Opens a stream and allows aborting it.
 */
public interface StreamOpener {
    /**
     * Opens a new {@link OpenedStream} and returns it.
     *
     * @return {@link OpenedStream} The new stream
     * @throws IOException If the stream cannot be opened
     */
    OpenedStream open() throws IOException;

    /**
     * Aborts the stream.
     */
    void abort();
}
