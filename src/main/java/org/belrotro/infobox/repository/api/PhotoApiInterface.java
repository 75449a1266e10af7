/*
 * Retrofit endpoints for POI photos: banner lists, paged photos by category or overall, deletion,
 * reporting and liking. The return types differ per method (Call, Single or Observable), so
 * callers consume each endpoint differently.
 */
package org.belrotro.infobox.repository.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.belrotro.infobox.model.requests.LikePhotoRequestModel;
import org.belrotro.infobox.model.requests.PhotoReportRequestModel;
import org.belrotro.infobox.model.responses.BannerPhotoListModel;
import org.belrotro.infobox.model.responses.GeneralPhotoResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface PhotoApiInterface {

    /**
     * size caps how many banner photos the server returns.
     */
    @GET("poi-photo/{poiHashId}/banner")
    Single<BannerPhotoListModel> getBannerPhotos(@Path("poiHashId") String poi_hash, @Query("size") int size);

    /**
     * Paging uses page and size as query parameters, and the category slug is a path segment.
     */
    @GET("poi-photo/v2/{poiHashId}/category/{categorySlug}")
    Call<GeneralPhotoResponse> getFacilityPhotos(@Path("poiHashId") String poi_hash, @Path("categorySlug") String tag, @Query("page") int page, @Query("size") int size);

    /**
     * Retrofit drops the tag query parameter when tag is null, so that case asks for photos of
     * every tag.
     */
    @GET("poi-photo/v2/{poiHashId}/all")
    Single<GeneralPhotoResponse> getPhoto(@Path("poiHashId") String poiHashId, @Query("page") int page, @Query("size") int size, @Query("tag") String tag);

    /**
     * The String result is decoded by the configured converter, not read as raw text.
     */
    @DELETE("poi-photo/v2/{photoUuid}")
    Call<String> removePhoto(@Path("photoUuid") String uuid);

    @POST("poi-photo/report/")
    Single<String> reportPhoto(@Body PhotoReportRequestModel photoReportRequestModel);

    /**
     * Wrapping the body in Response makes non-2xx replies arrive as emitted values rather than
     * stream errors, so callers must check the status.
     */
    @POST("poi-photo/like/")
    Observable<Response<ResponseBody>> sendLike(@Body LikePhotoRequestModel likePhotoRequestModel);
}
