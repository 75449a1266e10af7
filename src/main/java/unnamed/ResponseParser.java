package unnamed;

import okhttp3.Headers;

/**
 * Turns the body of a successful routing reply (JSON code 0) into a result; the headers come
 * with it.
 */
public interface ResponseParser<T> {
    T parse(Headers headers, String body) throws Exception;
}
