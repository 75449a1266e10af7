package org.zenvevex.gamification.pushDialogs.models.repository;

import network.ApiServices;

import vi.a_2;

public class LogRepositoryImpl implements LogRepository
{
    /**
     * Holds disposable objects
     */
    private a_2 compositeDisposable = new a_2();

    /**
     * Disposes the repository operations
     */
    @Override
    public void dispose()
    {
        // The holder is set to null after disposing, so repeated calls do nothing. Sending again
        // afterwards is not supported.
        if (compositeDisposable != null && !compositeDisposable.f())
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
        // The response body is ignored and errors are only printed. The call is tracked in
        // compositeDisposable so that dispose() covers it.
        compositeDisposable.c(ApiServices.logApiService
                .viewLoginRecommendationLog(userId)
                .p(qj.a_2.c())
                .n(
                        logResponse -> {
                        }
                        ,
                        Throwable::printStackTrace
                ));
    }
}
