package org.zenvevex.belrotro.inbox.data.repository;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.inbox.data.network.InboxWebService;
import org.zenvevex.belrotro.inbox.model.response.InboxPhotoRejectedResponse;

import retrofit2.HttpException;

/**
 * The rejected photos named by an inbox message, over the inbox web service. The answer comes as
 * a ResponseModel whose data is the InboxPhotoRejectedResponse; an HTTP error, an empty body or a
 * failed call comes as a Failure. The subject is hot, so the request starts on the next turn of the
 * main loop, after a caller on the main thread has subscribed to it, and runs on the IO scheduler.
 */
public class InboxGetPhotoRejectionRepositoryImpl implements InboxGetPhotoRejectionRepository {
    private final InboxWebService webService;
    private final CompositeDisposable requests = new CompositeDisposable();

    public InboxGetPhotoRejectionRepositoryImpl(InboxWebService webService) {
        this.webService = webService;
    }

    @Override
    public void onDispose() {
        requests.clear();
    }

    @Override
    public PublishSubject<Response<ResponseModel, Throwable>> getRejections(long messageId) {
        PublishSubject<Response<ResponseModel, Throwable>> result = PublishSubject.create();
        requests.add(webService.getRejections(messageId)
                .subscribeOn(Schedulers.io())
                .delaySubscription(Completable.complete().observeOn(AndroidSchedulers.mainThread()))
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        ResponseModel<InboxPhotoRejectedResponse> model = new ResponseModel<>();
                        model.data = response.body();
                        result.onNext(new Success<>(model));
                    } else {
                        result.onNext(new Failure<>(new HttpException(response)));
                    }
                }, error -> result.onNext(new Failure<>(error))));
        return result;
    }
}
