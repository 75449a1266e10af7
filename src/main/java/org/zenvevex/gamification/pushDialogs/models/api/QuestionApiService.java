package org.zenvevex.gamification.pushDialogs.models.api;

import dv0.l0_2;

import hv0.a_2;
import hv0.o_2;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.AnswerResponseEntity;

import ri.t_2;

/**
 * Submits one survey answer. The trailing slash in the path is kept as written, and the whole
 * request entity is the argument.
 */
public interface QuestionApiService
{
    /**
     * Submit a question answer
     */
    @o_2("iran-map-api/gamification/survey/")
    t_2<l0_2<AnswerResponseEntity>> submitAnswer(@a_2 AnswerIdRequestEntity answer);
}
