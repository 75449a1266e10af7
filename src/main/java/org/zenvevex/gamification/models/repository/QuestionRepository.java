/*
 * Declares submitting an answer, which returns an l_2 of b results over AnswerResponseEntity or
 * Throwable, and a dispose call.
 */
package org.zenvevex.gamification.models.repository;

import l.a.l_2;

import org.zenvevex.gamification.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.models.question.AnswerResponseEntity;

import s.d.b.j.c.b;

public interface QuestionRepository {

	l_2<b<AnswerResponseEntity, Throwable>> submitAnswer(
			AnswerIdRequestEntity answer
	);

	void dispose();

}
