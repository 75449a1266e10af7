package org.zenvevex.gamification.contribution.repositories;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface ContributionRepository {

    /**
     * Returns the fetch wrapped in Result, pairing the body string with a Throwable type.
     */
    Observable<Response<String,Throwable>> fetchContribution();
}
