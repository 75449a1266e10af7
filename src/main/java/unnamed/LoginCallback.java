package unnamed;

/**
 * Gets the outcome of one login request: the result, or the error that ended it.
 */
public interface LoginCallback<T> {
    void onResult(T result);

    void onError(Throwable error);
}
