package org.zenvevex.gamification.models.api;

import l.a.r_2;

import org.zenvevex.gamification.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.models.question.AnswerResponseEntity;

import t.y.a;
import t.y.o_2;

public interface QuestionApiService {
	/**
	 * The path ends with a slash, and the whole AnswerIdRequestEntity is the only argument.
	 */
	@o_2("iran-map-api/gamification/survey/")
	r_2<t.r_2<AnswerResponseEntity>> submitAnswer(@a AnswerIdRequestEntity answers);
}
