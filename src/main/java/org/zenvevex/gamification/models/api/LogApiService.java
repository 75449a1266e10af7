/*
 * Declares one POST call that sends a uid as a query parameter to the login-dialog log endpoint.
 */
package org.zenvevex.gamification.models.api;

import l.a.r_2;

import q.d0;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogApiService {
	@POST("iran-map-api/gamification/login-dialog/log")
	r_2<d0> viewLoginRecommendationLog(@Query("uid") String uid);
}
