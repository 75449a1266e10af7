package org.zenvevex.gamification.contribution.repositories;

import n9.f_2;

import org.zenvevex.gamification.utils.Result;

public interface ContributionRepository {

    /**
     * Returns the fetch wrapped in Result, pairing the body string with a Throwable type.
     */
    f_2<Result<String,Throwable>> fetchContribution();
}
