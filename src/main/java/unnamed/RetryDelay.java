/*
 * Reads a JSON response body and builds a RetryDelay from its nextRequestWaitMillis field. Parsing
 * stops at the first match, and fields that come before it are skipped. A body without the field
 * raises an IOException.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryDelay {

    public abstract long getWaitMillis();

    public static RetryDelay parse(final Reader responseBody) throws IOException {
        final JsonReader jsonReader = new JsonReader(responseBody);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                final String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // Accepts the wait either as a number or as a numeric string, e.g. 500 or
                    // "500"; a non-numeric string throws NumberFormatException.
                    final long waitMillis = jsonReader.peek() == JsonToken.STRING ?
                            Long.parseLong(jsonReader.nextString()) : jsonReader.nextLong();
                    return fromMillis(waitMillis);
                }
                // Skips the values of unrelated fields, nested objects included, so the scan stays
                // at the top level.
                jsonReader.skipValue();
            }
        } finally {
            // Runs on return and on error alike, and closing the JsonReader also closes the Reader
            // it wraps.
            jsonReader.close();
        }

        throw new IOException("Response is missing nextRequestWaitMillis field.");
    }

    public static RetryDelay fromMillis(final long waitMillis) {
        return new SimpleRetryDelay(waitMillis);
    }
}
