package org.zenvevex.belrotro.inbox.data.repository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.inbox.data.network.MedalShareApiService;
import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;

import retrofit2.HttpException;

/**
 * Sends the log of a share made from an inbox message (a medal, a text or an image) to the
 * server. An HTTP error or an empty body comes back as a Failure; dispose cancels the sends still
 * running.
 */
public class MedalShareRepositoryImpl implements MedalShareRepository {
    private final MedalShareApiService api;
    private final CompositeDisposable running = new CompositeDisposable();

    public MedalShareRepositoryImpl(MedalShareApiService api) {
        this.api = api;
    }

    @Override
    public Observable<Response<ResponseModel, Throwable>> submitMedalLog(MedalShareRequestEntity medalShareRequestEntity) {
        return api.submitMedalLog(medalShareRequestEntity)
                .doOnSubscribe(running::add)
                .map(response -> response.isSuccessful() && response.body() != null
                        ? new Success<ResponseModel, Throwable>(response.body())
                        : new Failure<ResponseModel, Throwable>(new HttpException(response)))
                .onErrorReturn(Failure::new);
    }

    @Override
    public void dispose() {
        running.clear();
    }
}
