/*
 * Retrofit declarations for three POST endpoints: uploading photos and reviews for a place named
 * by a hashed id in the path. Each endpoint returns an Observable of GeneralResponseModel.
 */
package org.zenvevex.gamification.uploadCenter.models.api;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

import org.zenvevex.gamification.addPhoto.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import org.zenvevex.gamification.addPhoto.models.entities.request.PhotoRequestModel;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;

public interface UploadCenterApiService {

    @Multipart
    @POST("poi-photo/{hashed_id}/upload")
    Observable<GeneralResponseModel<String>> uploadPhoto(@Path("hashed_id") String poiId, @Header("source") String source, @Part @NonNull MultipartBody.Part file);

    /**
     * Sends the whole list of photo request models as one body, converted by whatever converter
     * Retrofit is set up with.
     */
    @POST("poi-photo/{hashed_id}/add")
    Observable<GeneralResponseModel<AppreciateResponseModel>> sendUploadedPhotos(@Path("hashed_id") String poiId, @Body List<PhotoRequestModel> addPhotoRequestModelList);

    /**
     * Here the path placeholder is named poiHashId instead of hashed_id, and the source header
     * comes before the id in the parameter list.
     */
    @POST("poi-review/{poiHashId}")
    Observable<GeneralResponseModel<AppreciateResponseModel>> sendCommentWithUploadedPhotos(@Header("source") String source, @Path("poiHashId") String poiId, @Body CommentRequestModel commentRequestModel);

}
