package unnamed;

/**
 * Where a submission to the server stands.
 */
public enum SubmitStatus {
    IDLE, LOADING, SUCCESS, FAILURE
}
