package org.zenvevex.gamification.pushDialogs.models.repository;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Observable;

/**
 * Manage questions repository operations
 * like as question submit, etc.
 */
public interface QuestionRepository
{
    /**
     * Submit a specific question answer
     * @param answer is question answer request entity
     * @return observable of the result of the operation
     */
    Observable<Response<FollowupViewEntity, Throwable>> submitAnswer(AnswerIdRequestEntity answer);

    /**
     * Disposes the repository operations
     */
    void dispose();
}
