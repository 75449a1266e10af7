package org.zenvevex.gamification.models.api;

import l.a.r_2;

import q.d0;

import t.y.o_2;
import t.y.t_2;

public interface LogApiService {
	/**
	 * Logs that the login recommendation was viewed; only the uid is passed.
	 */
	@o_2("iran-map-api/gamification/login-dialog/log")
	r_2<d0> viewLoginRecommendationLog(@t_2("uid") String uid);
}
