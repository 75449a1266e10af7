/*
 * Retrofit declaration of the crowdsourcing HTTP endpoints. It covers fetching, adding, editing
 * and closing points, posting work hours and network reports, listing close reasons, reading a
 * layer's tag groups, and streaming an archive from a full URL. Call results run only through
 * enqueue or execute. Observable and Single results run when subscribed. Some responses are
 * wrapped in ApiResponse or Response.
 */
package unnamed;

import java.util.List;

import app.core.base.network.model.ApiResponse;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import org.zenvevex.belrotro.model.WorkHourModel;
import org.zenvevex.belrotro.model.gamification.AddPoint;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.CloseReason;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import io.reactivex.Observable;

public interface CrowdsourcingService {
    @GET("crowdsourcing/point/v1.0/{poiHash}")
    Call<ApiResponse<EditPoint>> getPointV1(@Path("poiHash") String id);

    /**
     * POSTs the body to the v2.1 point collection. The Observable emits one ApiResponse per
     * subscription.
     */
    @POST("crowdsourcing/point/v2.1/")
    Observable<ApiResponse<AddPointResponse>> postPointsSearch(@Body AddPoint req);

    /**
     * PUTs an EditPoint to the point's hash path and returns the wrapped AppreciateResponse.
     */
    @PUT("crowdsourcing/point/v2.1/{poiHash}")
    Observable<ApiResponse<AppreciateResponse>> postPointDetails(@Path("poiHash") String id,
                                                       @Body EditPoint req);

    @PUT("crowdsourcing/point/v2.1/{pointHashedId}/work_hours")
    Call<ApiResponse<AppreciateResponse>> postWorkHours(@Path("pointHashedId") String hashedId,
                                              @Body WorkHourModel body);

    /**
     * The close reason travels as the "type" query parameter of a DELETE on the point's path.
     */
    @DELETE("crowdsourcing/point/v2.1/{poiHash}")
    Call<ApiResponse<AppreciateResponse>> closePoint(@Path("poiHash") String id,
                                           @Query("type") String type);

    @POST("crowdsourcing-report/report/network/v2.0/")
    Call<AppreciateResponseModel> postNetworkReport(@Body NetworkReport requestModel);

    /**
     * Single wraps the raw Response, so HTTP error codes arrive as values rather than as errors.
     */
    @GET("crowdsourcing/point/v1.0/{poiHash}/close-reasons")
    Single<Response<List<CloseReason>>> getCloseReasons(
            @Path("poiHash") String id);

    @GET("layers/tags-of/{layerSlug}")
    Call<TagGroupsResponse> getLayerTags(@Path("layerSlug") String layerSlug);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadOfflineArchive(@Url String url);
}
