/*
 * Submits an answer through s.d.b.a.b.submitAnswer and passes the outcome into resultObserver,
 * which submitAnswer hands back to the caller. When body.f() is true, the body goes through
 * s.d.b.j.a.a into a c result. Otherwise, and for thrown errors, an s.d.b.j.c.a result is
 * produced.
 */
package org.zenvevex.gamification.models.repository;

import l.a.d0.b;
import l.a.l_2;
import l.a.v.a;

import org.zenvevex.gamification.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.models.question.AnswerResponseEntity;

import s.d.b.j.c.c;

import t.r_2;

public class QuestionRepositoryImpl implements QuestionRepository {

	/**
	 * The same resultObserver is returned from every submitAnswer call, and the responses of all
	 * submissions are passed to it.
	 */
	public b<s.d.b.j.c.b<AnswerResponseEntity, Throwable>> resultObserver = b.T0();
	private a compositeDisposable = new a();

	private void handleResponse(r_2<AnswerResponseEntity> body) {
		if (body.f()) {
			resultObserver.e(new c<>(s.d.b.j.a.a(body.a())));
		} else {
			// The text from body.g() becomes the message of the wrapped Throwable.
			resultObserver.e(new s.d.b.j.c.a<>(new Throwable(body.g())));
		}
	}

	@Override
	public void dispose() {
		if (compositeDisposable == null || compositeDisposable.isDisposed())
			return;

		compositeDisposable.dispose();
		compositeDisposable = null;
	}

	/**
	 * Overloads the response handler by parameter type, so the method references in submitAnswer
	 * resolve this one for errors.
	 */
	private void handleResponse(Throwable t) {
		resultObserver.e(new s.d.b.j.c.a<>(t));
	}

	@Override
	public l_2<s.d.b.j.c.b<AnswerResponseEntity, Throwable>> submitAnswer(
		AnswerIdRequestEntity answer
	) {
		compositeDisposable.b(
				s.d.b.a.b.submitAnswer(answer).r(l.a.c0.a.c())
						.p(this::handleResponse, this::handleResponse)
		);
		return resultObserver;
	}
}
