/*
 * Retrofit declarations for crowdsourced point work: existence and knowledge answers, verification
 * metadata, adding, editing, closing and deleting points, and work hours. They also cover map and
 * routing issue reports, layer tags, close reasons and layer file downloads. Paths have no leading
 * slash, so Retrofit resolves them under the base URL's path. Several requests are declared twice
 * with different return wrappers (Call, RxJava Observable or h_2), so callers can choose a calling
 * style for the same request.
 */
package org.zenvevex.belrotro.request.iWebService;

import java.util.List;

import io.reactivex.Observable;
import n9.h_2;

import org.zenvevex.belrotro.addpoint.data.model.AddPointResponse;
import org.zenvevex.belrotro.addpoint.data.model.FacilitiesResponse;
import org.zenvevex.belrotro.addpoint.data.model.PointActionResponse;
import org.zenvevex.belrotro.addpoint.data.model.ReportMapIssueResponse;
import org.zenvevex.belrotro.addpoint.data.model.TimeRange;
import org.zenvevex.belrotro.model.PlayerReportModel;
import org.zenvevex.belrotro.model.ReportMapError;
import org.zenvevex.belrotro.model.WorkHourModel;
import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.gamification.CloseReason;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.model.gamification.MetaData;
import org.zenvevex.belrotro.model.checkTheFact.FactResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import tb.w_2;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

/**
 * Crowd Sourcing web services.
 */
public interface CrowdSourcingServices {

    /**
     * Form-encoded: the Answer is converted to a string for the answer field, and poiHash is
     * URL-encoded into the path.
     */
    @FormUrlEncoded
    @POST("crowdsourcing/point/v1.0/{poiHash}/exists/")
    Call<ResponseModel> doesPoiExists(@Path("poiHash") String poiHash, @Field("answer") Answer answer);

    @FormUrlEncoded
    @POST("crowdsourcing/point/v1.0/{poiHash}/know")
    Call<ResponseModel> doesPoiKnown(@Path("poiHash") String poiHash, @Field("answer") Answer answer);

    @GET("crowdsourcing/point/v1.0/{poiHash}/getList")
    Observable<ResponseModel<MetaData>> getVerificationMetadata(@Path("poiHash") String poiHash);

    /**
     * Same endpoint and form as doesPoiKnown, returned as an Observable instead of a Call.
     */
    @FormUrlEncoded
    @POST("crowdsourcing/point/v1.0/{poiHash}/know")
    Observable<ResponseModel> sendMetadataAction(@Path("poiHash") String poiHash, @Field("answer") Answer answer);

    /**
     * Two path placeholders and a JSON body; Retrofit matches parameters by annotation, so their
     * order in the signature does not matter.
     */
    @POST("crowdsourcing/point/v2.1/{poiHash}/validation/metadata/{poiMetaDataID}")
    Observable<ResponseModel<PointActionResponse>> setVerificationAnswer(@Path("poiHash") String poiHash, @Body FactResponse factResponse, @Path("poiMetaDataID") int poiMetaDataID);

    @POST("report/network/v2.0/")
    Call<ReportMapIssueResponse> reportMapIssue(@Body ReportMapError reportMapError);

    @POST("v2/report/")
    Call<ResponseModel> reportRoutingIssue(@Body PlayerReportModel reportMapError);

    /**
     * Same POST as addPoint and JobWebServices.submitAddPoint; only the return wrapper differs.
     */
    @POST("crowdsourcing/point/v2.1/")
    h_2<ResponseModel<AddPointResponse>> addPointEnqueue(@Body TimeRange timeRangeBody);

    @POST("crowdsourcing/point/v2.1/")
    Observable<ResponseModel<AddPointResponse>> addPoint(@Body TimeRange timeRangeBody);

    /**
     * temporaryClose and deletePoint send the same DELETE; the type query carries the given reason
     * or delete type.
     */
    @DELETE("crowdsourcing/point/v2.1/{poiHash}")
    h_2<ResponseModel<PointActionResponse>> temporaryClose(@Path("poiHash") String poiHash, @Query("type") String reason);

    @DELETE("crowdsourcing/point/v2.1/{poiHash}")
    Call<ResponseModel<PointActionResponse>> deletePoint(@Path("poiHash") String poiHash, @Query("type") String deleteType);
    @PUT("crowdsourcing/point/v2.1/{poiHash}")
    h_2<ResponseModel<PointActionResponse>> updatePointEnqueue(@Path("poiHash") String poiHash, @Body EditPoint editPoint);

    @PUT("crowdsourcing/point/v2.1/{poiHash}")
    Observable<ResponseModel<PointActionResponse>> updatePoint(@Path("poiHash") String poiHash, @Body EditPoint editPoint);

    @PUT("crowdsourcing/point/v2.1/{pointHashedId}/work_hours")
    Call<ResponseModel<PointActionResponse>> sendWorkHour(@Path("pointHashedId") String pointHashedId, @Body WorkHourModel workHourModel);

    @GET("layers/tags-of/{layerSlug}")
    Call<FacilitiesResponse> getFacilities(@Path("layerSlug") String layerSlug);

    @GET
    @Streaming
    Observable<Response<w_2>> downloadLayerFile(@Url String url);

    /**
     * Wrapped in Response, so the status code and headers stay available alongside the parsed
     * list.
     */
    @GET("crowdsourcing/point/v1.0/{poiHash}/close-reasons")
    h_2<Response<List<CloseReason>>> getCloseReasons(@Path("poiHash") String poiHash);

    @GET("crowdsourcing/point/v1.0/{poiHash}")
    Call<ResponseModel<EditPoint>> getEditPointData(@Path("poiHash") String poiHash);

}
