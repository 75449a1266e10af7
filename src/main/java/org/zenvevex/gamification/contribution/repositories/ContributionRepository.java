package org.zenvevex.gamification.contribution.repositories;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface ContributionRepository {

    /**
     * Returns the fetch wrapped in Result, pairing the body string with a Throwable type.
     */
    Observable<Response<String,Throwable>> fetchContribution();

    /**
     * Fetches the player's contribution tab again; fetchContribution's observers get the result.
     */
    void refresh();
}
