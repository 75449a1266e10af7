/*
 * A Retrofit interface for point-of-interest photos: a paged list per category, a like request, a
 * banner, and a paged list of all photos filtered by tag.
 */
package unnamed;

import unnamed.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Call;

public interface PoiPhotoApi {
    /**
     * Both path segments are filled from the hash id and the slug, while page and size go in the
     * query string.
     */
    @GET("poi-photo/v2/{poiHashId}/category/{categorySlug}")
    Call<PhotoPage> getPhotosByCategory(@Path("poiHashId") String str, @Path("categorySlug") String str2, @Query("page") int i, @Query("size") int i2);

    @POST("poi-photo/like/")
    RequestStream<HttpResponse<ResponseContent>> likePhoto(@Body LikeRequest likeRequest);

    @GET("poi-photo/{poiHashId}/banner")
    Observable<PhotoBanner> getPhotoBanner(@Path("poiHashId") String str, @Query("size") int i);

    /**
     * Retrofit leaves out a null query parameter, so a null tag sends no tag parameter.
     */
    @GET("poi-photo/v2/{poiHashId}/all")
    Observable<PhotoPage> getAllPhotos(@Path("poiHashId") String str, @Query("page") int i, @Query("size") int i2, @Query("tag") String str2);
}
