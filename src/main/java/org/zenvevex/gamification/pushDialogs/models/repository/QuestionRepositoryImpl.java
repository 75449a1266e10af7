package org.zenvevex.gamification.pushDialogs.models.repository;


import org.zenvevex.gamification.pushDialogs.models.question.FollowupMapper;

import org.zenvevex.gamification.Gamification;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.AnswerResponseEntity;
import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One resultObserver is shared by every submitAnswer call, and it stays for the life of this
 * instance.
 */
public class QuestionRepositoryImpl implements QuestionRepository
{
    /**
     * Holds disposable objects
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Notify result observer for data ready
     */
    public PublishSubject<Response<FollowupViewEntity, Throwable>>   resultObserver = PublishSubject.create();


    /**
     * Manage response of answer submit
     * @param response is response of submit answer request
     */
    private void handleResponse(retrofit2.Response<AnswerResponseEntity> response)
    {
        // Both branches publish to resultObserver, and so does the error handler below. Every
        // outcome therefore reaches subscribers as a Result, never as a stream error.
        if (response.isSuccessful())
        {
            resultObserver.onNext(new Success<>(FollowupMapper.map(response.body())));
        }
        else
        {
            resultObserver.onNext(new Failure<>(new Throwable(response.message())));
        }
    }

    /**
     * Manage failure response of question answer submit request
     * @param throwable is error of submit question answer request failure
     */
    private void handleResponse(Throwable throwable)
    {
        resultObserver.onNext(new Failure<>(throwable));
    }


    /**
     * Call Submit a specific question answer request
     * @param answer is question answer request entity
     * @return observable of the result of the operation
     */
    @Override
    public Observable<Response<FollowupViewEntity, Throwable>> submitAnswer(AnswerIdRequestEntity answer)
    {
        // Every call returns the same resultObserver, so subscribers from earlier calls also
        // receive this answer's result.
        compositeDisposable.add(Gamification.questionApi
                .submitAnswer(answer)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        response -> handleResponse(response),
                        throwable -> handleResponse(throwable)
                ));

        return resultObserver;
    }

    /**
     * Disposes the repository operations
     */
    @Override
    public void dispose()
    {
        // Clears the holder after disposing, so a second call does nothing. Submitting again
        // afterwards is not supported.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
        {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
