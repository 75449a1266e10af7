/*
 * Background worker that sends the access token given in its input data under the key "token" to
 * the token repository and turns the reply into a WorkManager result. The repository is taken from
 * TokenRepositoryInjection once per worker instance, in the constructor.
 */
package org.zenvevex.authentication.data;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;

import org.zenvevex.authentication.data.repository.TokenRepository;
import org.zenvevex.authentication.injection.TokenRepositoryInjection;

public class NotificationIdWorker extends RxWorker {
    public final TokenRepository tokenRepository;
    public final String accessToken;

    public NotificationIdWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.tokenRepository = TokenRepositoryInjection.getTokenRepository();
        // getString yields null when no "token" entry was supplied, and that null is passed on to
        // sendToken as is.
        this.accessToken = getInputData().getString("token");
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // Past three earlier attempts the worker fails without calling the repository.
        if (getRunAttemptCount() > 3) {
            return Single.just(ListenableWorker.Result.failure());
        }

        return tokenRepository.sendToken(accessToken)
                .map(response -> {
                    // Status 0 succeeds; any other status asks for a retry.
                    if (response.status == 0) {
                        return ListenableWorker.Result.success();
                    } else {
                        return ListenableWorker.Result.retry();
                    }
                })
                .onErrorReturnItem(ListenableWorker.Result.retry());
    }
}
