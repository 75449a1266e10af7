package org.zenvevex.gamification.pushDialogs.models.api;

import hv0.o_2;

import jl.e0_2;

import ri.t_2;

/**
 * Endpoint for the login recommendation view log. The user id is sent under the name "uid".
 */
public interface LogApiService
{
    /**
     * Login recommendation view log request
     */
    @o_2("iran-map-api/gamification/login-dialog/log")
    t_2<e0_2> viewLoginRecommendationLog(@hv0.t_2("uid")String uid);
}
