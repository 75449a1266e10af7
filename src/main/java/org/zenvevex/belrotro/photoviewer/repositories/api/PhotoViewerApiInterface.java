/*
 * Retrofit endpoints under the poi-photo path for metadata, reporting, liking, share logging and
 * deletion; PhotoViewer.init builds the instance.
 */
package org.zenvevex.belrotro.photoviewer.repositories.api;

import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;
import org.zenvevex.profile.api.model.request.PhotoReportRequestModel;
import org.zenvevex.profile.api.model.response.PhotoMetadataResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface PhotoViewerApiInterface {
    /**
     * The photo id fills the path segment, while the POST methods send request bodies instead.
     */
    @GET("poi-photo/{uuid}/details")
    Call<PhotoMetadataResponseModel> getPhotoMetadata(@Path("uuid") String id);

    @POST("poi-photo/report/")
    Call<String> reportPhoto(@Body PhotoReportRequestModel reportRequest);

    /**
     * Returns a raw ResponseModel with no type argument, unlike the typed wrapper used in
     * ServiceApi.
     */
    @POST("poi-photo/like/")
    Call<ResponseModel> sendLike(@Body LikePhotoRequestModel sendLikeRequest);

    @POST("poi-photo/log/share")
    Call<ResponseModel> sendPhotoShareLog(@Body ReviewShareLogRequestModel sharePhotoRequest);

    /**
     * Deletion uses the v2 path and returns the response body as a String.
     */
    @DELETE("poi-photo/v2/{photoUuid}")
    Call<String> removePhoto(@Path("photoUuid") String photoId);
}
