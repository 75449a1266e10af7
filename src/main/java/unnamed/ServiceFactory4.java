package unnamed;

/**
 * Returns a holder typed by the requested class, so callers need no cast.
 */
public interface ServiceFactory4 {
    /**
     * Provides a ServiceHolder instance for the given class.
     */
    <T> ServiceHolder<T> provide(Class<T> admService);
}
