/*
 * Callback told through one boolean whether a load succeeded.
 */
package unnamed;

public interface LoadResultListener {
    void handleLoadResult(boolean isSuccess);
}
