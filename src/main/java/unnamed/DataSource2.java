package unnamed;

/**
 * Loader that yields, per URL, an outcome holding either a DataResult or a Throwable, and that can
 * be closed.
 */
public interface DataSource2 {
    void close();

    Observable3<Outcome<DataResult, Throwable>> load(String url);
}
