package unnamed;

/**
 * Reads a value from the JSON stream and may throw any exception.
 */
public interface ThrowingFunction<T> {
    T apply(JsonStreamReader jsonStreamReader, ReadOptions options) throws Exception;
}
