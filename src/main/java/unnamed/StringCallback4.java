package unnamed;

/**
 * Receives a string result.
 */
public interface StringCallback4 {
    /**
     * Handle string callback.
     *
     * @param remoteString the string result
     */
    void onResult(String remoteString);
}
