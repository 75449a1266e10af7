/*
 * Declares a channel that seeks to a position, processes a request described by a ReadResult into
 * a long, and reads by count; ReadResult bundles a header, a body, an IOException and a retry
 * count.
 */
package unnamed;

import java.io.IOException;

public interface ReadChannel {
    void seek(long pos);

    long processRequest(ReadResult result);

    int readCount(int count);

    public static final class ReadResult {
        public final LoadEvent header;
        public final MediaPayload body;
        public final IOException error;
        public final int retryCount;

        public ReadResult(LoadEvent header, MediaPayload body, IOException error, int retryCount) {
            this.header = header;
            this.body = body;
            this.error = error;
            this.retryCount = retryCount;
        }
    }

}
