/*
 * Base for request calls. attach stores a callback and a source, and subclasses implement execute
 * and handleInput. notifyComplete and notifyFailure pass outcomes to the callback only while one
 * is attached. detach clears both references, so later notifications are dropped and getSource
 * fails.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseRequestCall {

    public interface Callback {
        void onComplete();
        void onError(MediaRenderer error);
    }

    public Callback listener;
    public RequestSource source;

    public final RequestSource getSource() {
        // Assertions.checkNotNull throws when source is null, which is the case before attach and
        // after detach.
        return Assertions.checkNotNull(source);
    }

    public RequestParameter.Info getRequestInfo() {
        return null;
    }

    public void attach(Callback callback, RequestSource source_) {
        listener = callback;
        source = source_;
    }

    public void setOptions(RequestOptions options) {
    }

    public abstract ExecutionResult execute(RequestParameter[] parameters, RequestResult result, chc.b callMode, e0m modType) throws RequestException;

    public boolean isRetryable() {
        return false;
    }

    public abstract void handleInput(Object result);

    public final void notifyComplete() {
        if (listener != null)
            listener.onComplete();

    }

    public final void notifyFailure(MediaRenderer error) {
        if (listener != null)
            listener.onError(error);
    }

    public void detach() {
        listener = null;
        source = null;
    }

}
