/*
 * Retrofit declarations for POI photo calls, both addressed by a hashed id path segment. One posts
 * a list of photo payloads as the request body, and the other uploads a single file as multipart
 * form data. Both replies arrive wrapped in ResponseModel.
 */
package org.zenvevex.belrotro.data.remote.api;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.zenvevex.belrotro.addpoint.data.model.AddPointResult;
import org.zenvevex.belrotro.model.photo.PhotoPayload;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PoiPhotoService {
    /**
     * Returns a retrofit Call, not Observable like uploadPhoto; the caller must execute or enqueue it.
     */
    @POST("poi-photo/{hashed_id}/add")
    Call<ResponseModel<AddPointResult>> sendPhotos(@Path("hashed_id") String hashedID, @Body List<PhotoPayload> photos);

    /**
     * Multipart lets the file travel as a form part, while source goes as an HTTP header and
     * hashedID fills {hashed_id}, so abc gives poi-photo/abc/upload.
     */
    @Multipart
    @POST("poi-photo/{hashed_id}/upload")
    Observable<ResponseModel<String>> uploadPhoto(@Path("hashed_id") String hashedID,
                                              @Header("source") String source,
                                              @NonNull @Part MultipartBody.Part file);
}
