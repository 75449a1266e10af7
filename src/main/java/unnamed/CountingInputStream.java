package unnamed;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
    public long bytesRead;

    /**
     * The int is widened to long. A -1 passed here is skipped like any other.
     */
    public void onByteRead(int byteCount) {
        addBytesRead(byteCount);
    }

    // -1 marks the end of the stream and is not counted
    public void addBytesRead(long bytes) {
        if (bytes != -1) {
            this.bytesRead += bytes;
        }
    }
}
