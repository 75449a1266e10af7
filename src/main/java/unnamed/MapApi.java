/*
 * Declares Retrofit HTTP endpoints for share-intent reports, leaderboard titles and pages, update
 * checks and the offline map list. Each returns a Call, except the offline maps endpoint, which
 * returns an RxJava Observable.
 */
package unnamed;

import java.util.List;

import app.core.base.network.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import io.reactivex.Observable;

public interface MapApi {

    /**
     * The request object is serialized as the POST body.
     */
    @POST("crowdsourcing-report/driver/share-intent/")
    Call<ApiResponse> postShareIntent(@Body ShareIntentRequest shareIntent);

    @GET("iran-map-api/gamification/v1/leaderboard/titles/")
    Call<ResponseBody> getLeaderboardTitles();

    @GET("iran-map-api/gamification/v1/leaderboard/")
    Call<ResponseBody> getLeaderboard(@Query("type") int type, @Query("page") int page, @Query("count") int count);

    @GET("iran-map-api/dialog/v1/update")
    Call<ApiResponse<UpdateAppArgs>> checkForUpdate(@Query("myVersion") int myVersion);

    @GET("iran-map-api/offline/v2.0/maps/")
    Observable<List<OfflineMap>> getOfflineMaps();
}
