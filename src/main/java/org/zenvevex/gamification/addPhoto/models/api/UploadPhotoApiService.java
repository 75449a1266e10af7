/*
 * Retrofit calls for adding photos to a place: upload sends one file as a multipart part and
 * returns a string in the general response, add posts the uploaded entries as a JSON list, and
 * appreciate fetches a reward preview.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import java.util.List;

import io.reactivex.Observable;

import org.zenvevex.gamification.addPhoto.models.entities.request.PhotoRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.AppreciateResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UploadPhotoApiService {

    @Multipart
    @POST("poi-photo/{hashed_id}/upload")
    Observable<GeneralResponseModel<String>> uploadPhoto(
        @Path("hashed_id") String hashedId,
        @Header("source") String source,
        @Part MultipartBody.Part file
    );

    @POST("poi-photo/{hashed_id}/add")
    Observable<GeneralResponseModel<AppreciateResponseModel>> sendPhotos(
        @Path("hashed_id") String hashedId,
        @Body List<PhotoRequestModel> photoRequestModels
        );

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path.
     */
    @GET("/poi-photo/{hashedId}/appreciate")
    Observable<AppreciateResponseModel> getEarlyAppreciate(
        @Path("hashedId") String hashedId,
        @Query("size") Integer size
        );
}
