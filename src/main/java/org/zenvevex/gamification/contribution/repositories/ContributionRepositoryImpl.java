package org.zenvevex.gamification.contribution.repositories;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.gamification.Gamification;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

/**
 * Keeps the player's contribution tab as the gamification server last sent it. Each refresh
 * fetches it again; observers of fetchContribution get the latest result, also when they
 * subscribe after it came.
 */
public class ContributionRepositoryImpl implements ContributionRepository
{
    private final BehaviorSubject<Response<String, Throwable>> contribution = BehaviorSubject.create();

    @Override
    public Observable<Response<String, Throwable>> fetchContribution()
    {
        return contribution;
    }

    @Override
    public void refresh()
    {
        // The call runs on the io scheduler. An empty body or a failed call is passed on as a
        // Failure value rather than as a stream error, so the subject stays open.
        Observable.fromCallable(() -> Gamification.contributionApi.fetchContributionTab().execute())
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                    if (result.isSuccessful() && result.body() != null)
                        contribution.onNext(new Success<>(result.body()));
                    else
                        contribution.onNext(new Failure<>(
                                new Throwable("Error in fetching contribution: " + result.code())));
                }, (error) -> contribution.onNext(new Failure<>(error)));
    }
}
