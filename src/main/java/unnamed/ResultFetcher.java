/*
 * Fetches result data through a ResultService built in the constructor and reports every outcome
 * through one shared PublishSubject. fetch subscribes on the IO scheduler, and handleResponse and
 * handleError turn each reply into a Success or a Failure. The same subject is returned to every
 * caller of fetch. Because a PublishSubject does not replay, only observers already subscribed
 * when an outcome is emitted receive it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class ResultFetcher {

    public final ResultService service;

    public CompositeDisposable disposables = new CompositeDisposable();
    public PublishSubject<Outcome<ResultData, Throwable>> resultSubject = PublishSubject.create();

    public ResultFetcher() {
        service = DependencyRoot.getInstance().networkModule().serviceLocatorProvider().get().create(ResultService.class);
    }

    public void dispose() {
        // A second dispose returns early because the first call sets the field to null.
        if (disposables == null || disposables.isDisposed()) {
            return;
        }
        disposables.dispose();
        disposables = null;
    }

    public final void handleResponse(final Response<ResultResponse> retrofitResponse) {
        if (retrofitResponse.isSuccessful()) {
            resultSubject.onNext(new Success<>(ResultMapper.map(retrofitResponse.body())));
        } else {
            resultSubject.onNext(new Failure<>(new Throwable(retrofitResponse.message())));
        }
    }

    public final void handleError(final Throwable throwable) {
        resultSubject.onNext(new Failure<>(throwable));
    }

    public Observable<Outcome<ResultData, Throwable>> fetch(final ResultRequest requestBody) {
        disposables.add(service.fetch(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponse, this::handleError));
        return resultSubject;
    }
}
