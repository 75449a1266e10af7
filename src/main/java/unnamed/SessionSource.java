package unnamed;

/* SessionSource
 * - Purpose: Supplies a Session instance.
 * - Major Methods: getSession() (returns Session).
 * - Collaboration Notes: Provider2 creates SessionSource instances.
 */
public interface SessionSource {
    /**
     * Factory whose create() yields a SessionSource.
     */
    public interface Provider2 {
        SessionSource create();
    }

    Session getSession();
}
