/*
 * Keeps one shared ServiceHolder, created at class load when ServiceHolderProvider reports support
 * and null otherwise. Each instance carries a Logger and a ResultSource.
 */
package unnamed;

public abstract class ServiceHolder {

    public static final ServiceHolder instance = ServiceHolderProvider.isSupported() ? ServiceHolderProvider.create() : null;

    public static boolean isAvailable() {
        // getInstance returns null exactly when this is false.
        return instance != null;
    }

    public static ServiceHolder getInstance() {
        return instance;
    }

    public final Logger primaryHandle;
    public final ResultSource secondaryHandle;

    public ServiceHolder(Logger primaryHandle, ResultSource secondaryHandle) {
        this.primaryHandle = primaryHandle;
        this.secondaryHandle = secondaryHandle;
    }

}
