/*
 * Sends the login-recommendation view log through s.d.b.a.a_4.viewLoginRecommendationLog. It
 * ignores the result and prints the stack trace of any error.
 */
package org.zenvevex.gamification.models.repository;

import l.a.v.a;

public class LogRepositoryImpl implements LogRepository {

	private a compositeDisposable = new a();

	@Override
	public void dispose() {
		if (compositeDisposable == null || compositeDisposable.isDisposed())
			return;

		// The field becomes null after dispose, so dispose must be the last call on this instance.
		// A later send would dereference null.
		compositeDisposable.dispose();
		compositeDisposable = null;
	}

	@Override
	public void sendViewLoginRecommendationLog(String uid) {
		compositeDisposable.b(
			s.d.b.a.a_4.viewLoginRecommendationLog(uid)
				.r(l.a.c0.a.c())
				.p(
					x -> {
					},
					t -> {
						t.printStackTrace();
					}
				)
		);
	}
}
