/*
 * Retrofit endpoint that POSTs the chosen answer as the request body. It wraps the result in
 * Response, so QuestionRepositoryImpl can check isSuccessful() and read message() as well as the
 * parsed AnswerResponseEntity.
 */
package org.zenvevex.gamification.pushDialogs.models.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.AnswerResponseEntity;

import io.reactivex.Single;

public interface QuestionApiService
{
    /**
     * Submit a question answer
     */
    @POST("iran-map-api/gamification/survey/")
    Single<Response<AnswerResponseEntity>> submitAnswer(@Body AnswerIdRequestEntity answer);
}
