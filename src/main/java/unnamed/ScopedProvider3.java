package unnamed;

/* ScopedProvider3
 * - Purpose: Extension of SharedFlow3 that additionally exposes a ProviderScope via toProvider().
 */
public interface ScopedProvider3<T> extends SharedFlow3<T> {
    /**
     * Returns a ProviderScope of the same element type T.
     */
    ProviderScope<T> toProvider();
}
