package unnamed;

/**
 * Keeps the stored data version, which AppContext.checkVersion raises to the current one.
 */
public interface MigrationStore {
    int getVersion();

    void setVersion(int version);
}
