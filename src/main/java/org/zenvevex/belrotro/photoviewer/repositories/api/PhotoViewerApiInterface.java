package org.zenvevex.belrotro.photoviewer.repositories.api;

import request.LikeRequest;
import request.ReportRequest;
import request.SharePhotoRequest;

import metadata.PhotoMetadata;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface PhotoViewerApiInterface {
    /**
     * The photo id fills the uuid path segment of the details URL.
     */
    @GET("poi-photo/{uuid}/details")
    Call<PhotoMetadata> getPhotoMetadata(@Path("uuid") String id);

    @POST("poi-photo/report/")
    Call<String> reportPhoto(@Body ReportRequest reportRequest);

    @POST("poi-photo/like/")
    Call<ResponseModel> sendLike(@Body LikeRequest sendLikeRequest);

    @POST("poi-photo/log/share")
    Call<ResponseModel> sendPhotoShareLog(@Body SharePhotoRequest sharePhotoRequest);

    /**
     * Deletion uses the v2 path, unlike the other photo endpoints here.
     */
    @DELETE("poi-photo/v2/{photoUuid}")
    Call<String> removePhoto(@Path("photoUuid") String photoId);
}
