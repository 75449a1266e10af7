/*
 * An input stream with no data. Every read() returns -1, and the inherited bulk reads rely on
 * read(), so any reader hits end of stream at once. LEGACY_EMPTY points to the same shared
 * instance.
 */
package unnamed;

import java.io.InputStream;

public class EmptyInputStream extends InputStream {
    @Deprecated
    public static final EmptyInputStream LEGACY_EMPTY;
    public static final EmptyInputStream EMPTY = new EmptyInputStream();

    public EmptyInputStream() {
    }

    static {
        LEGACY_EMPTY = EMPTY;
    }

    @Override
    public int read() {
        return -1;
    }
}
