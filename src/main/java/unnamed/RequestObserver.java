package unnamed;

import io.reactivex.observers.DisposableObserver;

import org.belrotro.utils.model.StateLiveData;

/**
 * Forwards one request's outcome to a StateLiveData: each item as success, a failure as error.
 * Values are posted, so the request may finish on any thread.
 */
public class RequestObserver<T> extends DisposableObserver<T> {
    private final StateLiveData<T> liveData;

    public RequestObserver(StateLiveData<T> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(T data) {
        liveData.postSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        liveData.postError(new Error(e.getMessage(), e));
    }

    /**
     * Completion is not posted: the live data keeps the success state its observers act on.
     */
    @Override
    public void onComplete() {
        dispose();
    }
}
