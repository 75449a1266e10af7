package org.zenvevex.belrotro.request.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Leaderboard web service. Answers are read as raw JSON by the leaderboard screen.
 */
public interface LeaderBoardApi {
    /**
     * One page of the leaderboard of the given type; type, page and count are sent as query
     * parameters.
     */
    @GET("gamification/v1/leaderboard/")
    Call<ResponseBody> getLeaderBoard(@Query("type") int type, @Query("page") int page, @Query("count") int count);

    @GET("gamification/v1/leaderboard/titles/")
    Call<ResponseBody> getLeaderBoardTitles();
}
