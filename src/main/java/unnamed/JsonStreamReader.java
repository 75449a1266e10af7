/*
 * Pull-style JSON reader whose calls follow the token stream in order. beginArray and beginObject
 * must each be matched by endArray and endObject, with hasNext used to loop over the members in
 * between. In an object, nextName must come before each value. peek lets callers pick a method
 * that fits the next token before consuming it. The generic methods read values through a
 * caller-supplied decoder and ReadContext, and the boxed and primitive methods read single numbers
 * or booleans.
 */
package unnamed;

import io.sentry.vendor.gson.stream.JsonToken;

import java.io.Closeable;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Streaming JSON reader. */
public interface JsonStreamReader extends Closeable {
    void beginArray() throws IOException;

    void beginObject() throws IOException;

    void endArray() throws IOException;

    void endObject() throws IOException;

    boolean hasNext() throws IOException;

    /**
     * Returns the Gson token type of the next element without consuming it.
     */
    JsonToken peek() throws IOException;

    String nextName() throws IOException;

    String nextString() throws IOException;

    void skipValue() throws IOException;

    Object nextUntyped() throws IOException;

    <T> T nextTyped(ReadContext context, ThrowingFunction<T> decoder)
            throws Exception;

    <T> List<T> nextList(ReadContext context, ThrowingFunction<T> decoder)
            throws IOException;

    <T> Map<String, T> nextMap(ReadContext context, ThrowingFunction<T> decoder)
            throws IOException;

    Boolean nextBoxedBoolean() throws IOException;

    Double nextBoxedDouble() throws IOException;

    Float nextBoxedFloat() throws IOException;

    Integer nextBoxedInteger() throws IOException;

    Long nextBoxedLong() throws IOException;

    double nextDouble() throws IOException;

    float nextFloat() throws IOException;

    int nextInt() throws IOException;

    long nextLong() throws IOException;

    Date nextDate(ReadContext context) throws IOException;

    TimeZone nextTimeZone(ReadContext context) throws IOException;

    void setLenient(boolean value);

    String nextStringValue() throws IOException;

    void readInto(ReadContext context, Map<String, Object> target, String label);

}
