/*
 * Retrofit endpoints that fetch pages of likes for a review or a photo by UUID, with type and page
 * sent as query parameters; each method returns an unexecuted Call.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface LikesService {

    @GET("poi-review/{review_uuid}/likes")
    Call<LikesPage> getReviewLikes(@Path("review_uuid") String reaction, @Query("type") String text, @Query("page") int size);

    @GET("poi-photo/{photo_uuid}/likes")
    Call<LikesPage> getPhotoLikes(@Path("photo_uuid") String photoUuid, @Query("type") String text, @Query("page") int size);
}
