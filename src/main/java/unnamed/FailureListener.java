package unnamed;

/**
 * Told when a running task fails.
 */
public interface FailureListener {
    void onError(Exception e);
}
