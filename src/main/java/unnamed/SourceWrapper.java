/*
 * Wraps a Body and builds an EmptySource from its content on each call. toPrimitive does the same
 * but passes any IOException message to Failures.fail instead of rethrowing it.
 */
package unnamed;

import java.io.IOException;

public class SourceWrapper
        implements Asn1Encodable, Closeable3 {
    public Body source;

    public SourceWrapper(Body input) {
        source = input;
    }

    public static EmptySource createBody(
            Body src)
            throws IOException {
        return new EmptySource(src.getContent());
    }

    @Override
    public DerObject getLoadedObject()
            throws IOException {
        return createBody(source);
    }

    @Override
    public DerObject toPrimitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            Failures.fail(e.getMessage());
        }
        return null;
    }
}
