/*
 * Retrofit declarations for a photo viewer: load one photo's details by uuid, then like, report or
 * delete that photo. Report and delete return the raw response body as a String, not a parsed
 * ResponseModel.
 */
package org.zenvevex.profile.api;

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

    @GET("poi-photo/{uuid}/details")
    Call<PhotoMetadataResponseModel> getPhotoMetadata(@Path("uuid") String photoUuid);

    @POST("poi-photo/like/")
    Call<ResponseModel> sendLike(@Body LikePhotoRequestModel requestModel);

    @POST("poi-photo/report/")
    Call<String> reportPhoto(@Body PhotoReportRequestModel likePhotoRequestModel);

    /**
     * Retrofit puts the given uuid in place of {photoUuid} in the path and URL-encodes it.
     */
    @DELETE("poi-photo/v2/{photoUuid}")
    Call<String> removePhoto(@Path("photoUuid") String photoUuid);

}
