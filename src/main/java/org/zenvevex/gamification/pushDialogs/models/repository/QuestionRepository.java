package org.zenvevex.gamification.pushDialogs.models.repository;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

import result.Result;

import ri.n_2;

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
    n_2<Result<FollowupViewEntity, Throwable>> submitAnswer(AnswerIdRequestEntity answer);

    /**
     * Disposes the repository operations
     */
    void dispose();
}
