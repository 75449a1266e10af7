/*
 * Retrofit interface for photo endpoints: like a photo, fetch details, log a share, and fetch a
 * string for one photo. Each method returns a Call that the caller must execute or enqueue.
 */
package unnamed;

import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.Call;

public interface PoiPhotoApi2 {
    @POST("poi-photo/like/")
    Call<PhotoActionResult> likePhoto(@Body LikeRecord body);

    @GET("poi-photo/{uuid}/details")
    Call<PhotoDetails> getPhotoDetails(@Path("uuid") String uuid);

    @POST("poi-photo/log/share")
    Call<PhotoActionResult> logShare(@Body ShareLogRequest body);

    /**
     * Uses annotation it4 rather than GET or POST; the photoUuid argument fills the path segment.
     */
    @it4("poi-photo/v2/{photoUuid}")
    Call<String> getPhotoUrl(@Path("photoUuid") String photoUuid);
}
