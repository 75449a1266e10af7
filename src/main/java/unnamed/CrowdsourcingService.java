package unnamed;

import java.util.List;

/**
 * Endpoint paths are relative to the client's base URL, with each path parameter filled into its
 * braces.
 */
public interface CrowdsourcingService {
    @GetRequest("crowdsourcing/point/v1.0/{poiHash}")
    Call2<ApiResponse<PointInfo>> getPointV1(@PathParam("poiHash") String id);

    @PostRequest("crowdsourcing/point/v2.1/")
    Observable3<ApiResponse<PointsSearchResponse>> postPointsSearch(@BodyParam PointsSearchRequest req);

    /**
     * Sent as PUT, not POST.
     */
    @PutRequest("crowdsourcing/point/v2.1/{poiHash}")
    Observable3<ApiResponse<PoiData>> postPointDetails(@PathParam("poiHash") String id,
                                                       @BodyParam PointInfo req);

    @PutRequest("crowdsourcing/point/v2.1/{pointHashedId}/work_hours")
    Call2<ApiResponse<PoiData>> postWorkHours(@PathParam("pointHashedId") String hashedId,
                                              @BodyParam WorkHoursRequest body);

    /**
     * Sends a DELETE on the point path with type as a query parameter.
     */
    @DeleteRequest("crowdsourcing/point/v2.1/{poiHash}")
    Call2<ApiResponse<PoiData>> getPointWorkHours(@PathParam("poiHash") String id,
                                                  @QueryParam("type") String type);

    @PostRequest("crowdsourcing-report/report/network/v2.0/")
    Call2<PoiResponse> postNetworkReport(@BodyParam NetworkReportRequest requestModel);

    @GetRequest("crowdsourcing/point/v1.0/{poiHash}/close-reasons")
    SingleCall<HttpResult<List<CloseReason>>> getCloseReasons(
            @PathParam("poiHash") String id);

    @GetRequest("layers/tags-of/{layerSlug}")
    Call2<TagGroupsResponse> getLayerTags(@PathParam("layerSlug") String layerSlug);

    /**
     * The caller gives the whole URL. The body is streamed, so read it off the main thread.
     */
    @GetRequest
    @StreamingResponse
    Observable3<HttpResult<HttpBody>> downloadOfflineArchive(@DynamicUrl String url);
}
