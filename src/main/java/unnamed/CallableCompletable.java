/*
 * A Completable that defers creating its source: each subscription calls the supplier and
 * subscribes the observer to the source it returns, so every subscriber gets its own source.
 */
package unnamed;

import java.util.concurrent.Callable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class CallableCompletable extends Completable {

    public final Callable<? extends CompletableSource> completableSupplier;

    public CallableCompletable(Callable<? extends CompletableSource> completableSupplier) {
        this.completableSupplier = completableSupplier;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        CompletableSource cs;

        try {
            cs = ObjectUtils.requireNonNull(completableSupplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable ex) {
            // If the supplier throws, or its null result is rejected by requireNonNull, the error
            // goes to ExceptionHandler.handle and is sent to the observer as an immediate error,
            // and nothing is subscribed.
            ExceptionHandler.handle(ex);
            EmptyDisposable.error(ex, s);
            return;
        }

        cs.subscribe(s);
    }
}
