/*
 * Declares one POST call that sends an AnswerIdRequestEntity as the JSON body to the survey
 * endpoint. Its return type is r_2 of t.r_2 of AnswerResponseEntity.
 */
package org.zenvevex.gamification.models.api;

import l.a.r_2;

import org.zenvevex.gamification.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.models.question.AnswerResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuestionApiService {
	@POST("iran-map-api/gamification/survey/")
	r_2<t.r_2<AnswerResponseEntity>> submitAnswer(@Body AnswerIdRequestEntity answers);
}
