/*
 * Turns a successful result into a further ActionContext; then may throw any Exception.
 */
package unnamed;

public interface SuccessContinuation<TResult, TContinuationResult> {
    ActionContext<TContinuationResult> then(TResult result) throws Exception;
}
