/*
 * Lazily created shared instance that getInstance returns.
 */
package unnamed;

// All logging methods are no-ops.
public class Logger5 {

    public static Logger5 instance;

    /**
     * Synchronized so threads racing on first use build only one instance.
     */
    public static synchronized Logger5 getInstance() {
        if (instance == null) {
            instance = new Logger5();
        }
        return instance;
    }

    public void logInfo(String message) {
    }

    public void logWarning(String message) {
    }

    public void logError(String message) {
    }

    public void logDebug(String message) {
    }

}
