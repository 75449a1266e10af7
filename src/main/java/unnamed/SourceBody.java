/*
 * Adapts a Body into a ReadableBody. openStream wraps it in a new BodyInputStream, and readBody
 * reads such a stream fully into a BufferedBody.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class SourceBody implements ReadableBody {
    public Body source;

    public SourceBody(Body base) {
        this.source = base;
    }

    @Override
    public InputStream openStream() {
        return new BodyInputStream(this.source);
    }

    public static BufferedBody buffer(Body body) throws IOException {
        return new BufferedBody(Buffers.buffer(new BodyInputStream(body)));
    }

    @Override
    public DerObject readBody() throws IOException {
        return buffer(this.source);
    }

    /**
     * Logs an IOException and returns null instead of throwing it.
     */
    @Override
    public DerObject readBodyOrNull() {
        try {
            return readBody();
        } catch (IOException e) {
            ErrorLogger.error("IOException converting stream to byte array: ", e.getMessage(), e);
            return null;
        }
    }
}
