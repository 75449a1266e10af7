/*
 * Reader helpers: copyTo pumps characters through one reusable buffer into a writer and returns
 * the count, readText drains a reader into a String using the default buffer size, and lines hands
 * a LinesIterator over the reader to xhj.f.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class ReadersKt {
    public static final long copyTo(Reader reader, Writer writer, int bufferSize) {
        try {
            char[] buffer = new char[bufferSize];
            // read returns -1 only at end of stream; neither reader nor writer is closed here,
            // that stays with the caller.
            int charsRead = reader.read(buffer);
            long numChars = 0;
            while (charsRead >= 0) {
                writer.write(buffer, 0, charsRead);
                numChars += (long) charsRead;
                charsRead = reader.read(buffer);
            }
            return numChars;
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, propagates unchanged without being
            // declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static long copyTo$default(Reader reader, Writer writer, int i, int i2, Object obj) {
        // When bit value 2 is set in the mask, the passed size is replaced by 8192; readText
        // passes mask 2 with size 0, so it copies with 8192.
        if ((i2 & 2) != 0) {
            i = 8192;
        }
        return copyTo(reader, writer, i);
    }

    public static final ohj<String> lines(BufferedReader reader) {
        return xhj.f(new LinesIterator(reader));
    }

    public static final String readText(Reader reader) {
        StringWriter buffer = new StringWriter();
        copyTo$default(reader, buffer, 0, 2, null);
        return buffer.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased to Throwable, so nothing is checked and the original exception is
        // thrown; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
