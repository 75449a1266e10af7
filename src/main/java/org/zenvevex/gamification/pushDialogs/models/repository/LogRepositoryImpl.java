/*
 * Fires login-recommendation view logs on the io scheduler and keeps each subscription in a
 * CompositeDisposable, so dispose() cancels any still pending.
 */
package org.zenvevex.gamification.pushDialogs.models.repository;

import org.zenvevex.gamification.Gamification;

import io.reactivex.disposables.CompositeDisposable;

public class LogRepositoryImpl implements LogRepository
{
    /**
     * Holds disposable objects
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Disposes the repository operations
     */
    @Override
    public void dispose()
    {
        // Nulling the field makes dispose() safe to call twice, but a log sent after it throws
        // NullPointerException at compositeDisposable.add.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * @param userId user id
     */
    @Override
    public void sendViewLoginRecommendationLog(String userId)
    {
        // The response body is ignored and an error only prints its stack trace, so callers never
        // learn the outcome.
        compositeDisposable.add(Gamification.logApi
                .viewLoginRecommendationLog(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        logResponse -> {
                        }
                        ,
                        Throwable::printStackTrace
                ));
    }
}
