/*
 * Retrofit GET endpoint for the player's contribution tab. The endpoint returns the response body
 * as a String, and its path is built from the interface constant prefix.
 */
package org.zenvevex.gamification.contribution.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ContributionApiInterface {

    final String API_PREFIX="iran-map-api/gamification/v2.0/player/";
    @GET(API_PREFIX+"contributionTab/")
    Call<String> fetchContributionTab();
}
