/*
 * Turns a stream of Retrofit responses into a stream of Result values, so a source failure reaches
 * subscribers as an item instead of an error. Each subscription wraps the downstream observer in a
 * new ResultObserver, which maps every Response through Result.of and passes subscription and
 * completion straight through.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

public final class ResultObservable<T> extends Observable<Result<T>> {
    public final Observable<Response<T>> source;

    public ResultObservable(Observable<Response<T>> observable3) {
        this.source = observable3;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        this.source.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> downstream;

        public ResultObserver(Observer<? super Result<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            this.downstream.onNext(Result.of(response));
        }

        // The error is delivered downstream as a result item, then the stream completes.
        @Override
        public void onError(Throwable th) {
            try {
                this.downstream.onNext(Result.error(th));
            } catch (Throwable th2) {
                try {
                    this.downstream.onError(th2);
                } catch (Throwable th3) {
                    // When onError throws too, both throwables are combined and passed to
                    // ErrorPlugins.report, and nothing more reaches the downstream.
                    ExceptionHandler.handle(th3);
                    ErrorPlugins.report(new CompositeEditor(th2, th3));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
