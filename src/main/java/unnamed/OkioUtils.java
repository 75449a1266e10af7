/*
 * Adapts files, plain streams and sockets into OkSink and OkSource objects. File sources use
 * OkTimeout.NONE, plain streams get a fresh OkTimeout, and sockets get a SocketTimeout that both
 * feeds the raw stream wrapper and wraps it. A helper recognises the assertion error raised when
 * getsockname fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Logger;
import kotlin.text.StringsKt;

public final class OkioUtils {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    public static final Logger getLogger() {
        return logger;
    }

    /**
     * Mask bit 1 resets append to false, so the default overwrites the file instead of appending.
     */
    public static OkSink sink$default(File file, boolean append, int mask, Object obj) throws FileNotFoundException {
        if ((mask & 1) != 0) {
            append = false;
        }
        return OkioSinks.sink(file, append);
    }

    public static final OkSink sink(File file, boolean append) throws FileNotFoundException {
        return OkioSinks.sink(new FileOutputStream(file, append));
    }

    public static final OkSink appendingSink(File file) throws FileNotFoundException {
        return OkioSinks.sink(new FileOutputStream(file, true));
    }

    /**
     * FileInputStream throws FileNotFoundException for a missing path before any source is built.
     */
    public static final OkSource source(File file) throws FileNotFoundException {
        return new StreamSource(new FileInputStream(file), OkTimeout.NONE);
    }

    public static final OkSink sink(OutputStream outputStream) {
        return new StreamSink(outputStream, new OkTimeout());
    }

    public static final OkSource source(InputStream inputStream) {
        return new StreamSource(inputStream, new OkTimeout());
    }

    /**
     * Returns true only when the error has a cause and its message contains "getsockname failed"
     * with case respected, since ignoreCase is false; a null message gives false.
     */
    public static final boolean isGetsocknameError(AssertionError assertionError) {
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
                return true;
            }
        }
        return false;
    }

    public static final OkSink sink(Socket socket) throws IOException {
        // The same socket-bound timeout is given to the raw StreamSink and then wraps it, so one
        // timeout governs both the underlying writes and the returned sink.
        OkAsyncTimeout timeout = new SocketTimeout(socket);
        OutputStream outputstream = socket.getOutputStream();
        return timeout.sink(new StreamSink(outputstream, timeout));
    }

    public static final OkSource source(Socket socket) throws IOException {
        // Mirrors the socket sink: one timeout is passed to the StreamSource and also wraps it.
        OkAsyncTimeout timeout = new SocketTimeout(socket);
        InputStream inputstream = socket.getInputStream();
        return timeout.source(new StreamSource(inputstream, timeout));
    }
}
