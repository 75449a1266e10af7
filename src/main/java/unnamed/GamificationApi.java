/*
 * Retrofit interface for two gamification endpoints. One returns a paged list of player
 * activities. The other returns player contribution for a user position and a map centre, with the
 * four coordinates sent as request headers, not query parameters.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import io.reactivex.Observable;

import org.zenvevex.profile.api.model.response.ResponseModel;

public interface GamificationApi {
  @GET("iran-map-api/gamification/v2.0/player/activities/")
  Observable<ResponseModel<ActivitiesPayload>> getActivities(
      @Query("page") int page,
      @Query("count") int perPage);

  @GET("iran-map-api/gamification/v2.0/player/contribution/")
  Observable<ResponseModel<ContributionPayload>> getContribution(
      @Header("uLat") Double userLatitude,
      @Header("uLng") Double userLongitude,
      @Header("cLat") Double centerLatitude,
      @Header("cLng") Double centerLongitude);

}
