package unnamed;

/**
 * Why an add-comment request failed: no network connection, or any other failure.
 */
public enum SubmitErrorKind {
    NoConnection,
    Generic
}
