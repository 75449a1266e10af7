package unnamed;

import java.util.List;
import retrofit2.Call;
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

/**
 * Endpoint paths are relative to the client's base URL, with each path parameter filled into its
 * braces.
 */
public interface CrowdsourcingService {
    @GET("crowdsourcing/point/v1.0/{poiHash}")
    Call<ApiResponse<PointInfo>> getPointV1(@Path("poiHash") String id);

    @POST("crowdsourcing/point/v2.1/")
    Observable<ApiResponse<PointsSearchResponse>> postPointsSearch(@Body PointsSearchRequest req);

    /**
     * Sent as PUT, not POST.
     */
    @PUT("crowdsourcing/point/v2.1/{poiHash}")
    Observable<ApiResponse<PoiData>> postPointDetails(@Path("poiHash") String id,
                                                       @Body PointInfo req);

    @PUT("crowdsourcing/point/v2.1/{pointHashedId}/work_hours")
    Call<ApiResponse<PoiData>> postWorkHours(@Path("pointHashedId") String hashedId,
                                              @Body WorkHoursRequest body);

    /**
     * Sends a DELETE on the point path with type as a query parameter.
     */
    @DELETE("crowdsourcing/point/v2.1/{poiHash}")
    Call<ApiResponse<PoiData>> getPointWorkHours(@Path("poiHash") String id,
                                                  @Query("type") String type);

    @POST("crowdsourcing-report/report/network/v2.0/")
    Call<PoiResponse> postNetworkReport(@Body NetworkReportRequest requestModel);

    @GET("crowdsourcing/point/v1.0/{poiHash}/close-reasons")
    SingleCall<HttpResult<List<CloseReason>>> getCloseReasons(
            @Path("poiHash") String id);

    @GET("layers/tags-of/{layerSlug}")
    Call<TagGroupsResponse> getLayerTags(@Path("layerSlug") String layerSlug);

    /**
     * The caller gives the whole URL. The body is streamed, so read it off the main thread.
     */
    @GET
    @Streaming
    Observable<HttpResult<HttpBody>> downloadOfflineArchive(@Url String url);
}
