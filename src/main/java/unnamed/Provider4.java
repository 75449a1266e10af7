package unnamed;

/**
 * Provides a {@link Delegate}.
 */
public interface Provider4 {

    /**
     * Returns the {@link Delegate}.
     */
    Delegate getDelegate();
}
