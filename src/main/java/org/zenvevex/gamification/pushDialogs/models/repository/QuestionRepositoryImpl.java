package org.zenvevex.gamification.pushDialogs.models.repository;

import dv0.l0_2;

import mapper.FollowupMapper;

import network.ApiServices;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.AnswerResponseEntity;
import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

import result.Failure;
import result.Result;
import result.Success;

import ri.n_2;

import rj.b_2;

import vi.a_2;

/**
 * One resultObserver is shared by every submitAnswer call, and it stays for the life of this
 * instance.
 */
public class QuestionRepositoryImpl implements QuestionRepository
{
    /**
     * Holds disposable objects
     */
    private a_2 compositeDisposable = new a_2();

    /**
     * Notify result observer for data ready
     */
    public b_2<Result<FollowupViewEntity, Throwable>>   resultObserver = b_2.O0();


    /**
     * Manage response of answer submit
     * @param response is response of submit answer request
     */
    private void handleResponse(l0_2<AnswerResponseEntity> response)
    {
        // Both branches publish to resultObserver, and so does the error handler below. Every
        // outcome therefore reaches subscribers as a Result, never as a stream error.
        if (response.f())
        {
            resultObserver.d(new Success<>(FollowupMapper.map(response.a())));
        }
        else
        {
            resultObserver.d(new Failure<>(new Throwable(response.g())));
        }
    }

    /**
     * Manage failure response of question answer submit request
     * @param throwable is error of submit question answer request failure
     */
    private void handleResponse(Throwable throwable)
    {
        resultObserver.d(new Failure<>(throwable));
    }


    /**
     * Call Submit a specific question answer request
     * @param answer is question answer request entity
     * @return observable of the result of the operation
     */
    @Override
    public n_2<Result<FollowupViewEntity, Throwable>> submitAnswer(AnswerIdRequestEntity answer)
    {
        // Every call returns the same resultObserver, so subscribers from earlier calls also
        // receive this answer's result.
        compositeDisposable.c(ApiServices.questionApiService
                .submitAnswer(answer)
                .p(qj.a_2.c())
                .n(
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
        if (compositeDisposable != null && !compositeDisposable.f())
        {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
