/*
 * LimitedInputStream capped at size bytes with close propagation off; remaining bytes equal max
 * count minus count.
 */
package unnamed;

import java.io.InputStream;

@Deprecated
public class BoundedInputStream extends LimitedInputStream {
    public BoundedInputStream(InputStream inputStream, long size) {
        super(inputStream, size);
        setPropagateClose(false);
    }

    public long getBytesRemaining() {
        return getMaxCount() - getCount();
    }
}
