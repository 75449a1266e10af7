package unnamed;

/**
 * Receives the web view errors handed to {@link ErrorHandlers}.
 */
public interface ErrorReporter {
    void reportError(WebViewError error);
}
