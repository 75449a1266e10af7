/*
 * Retrofit declarations for the explore feed, each returning an RxJava Observable. The list and
 * item calls send the same two display-type headers, which name the layouts the client renders.
 * Both take the map position as path segments and the user's position as headers.
 */
package org.zenvevex.belrotro.explore.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.model.main.Category;
import org.zenvevex.belrotro.explore.domain.model.main.Explore;
import org.zenvevex.belrotro.explore.domain.model.main.ExploreTitle;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExploreApi {

    /**
     * Pipe-separated values; as interface constants they are joined into the header text at
     * compile time, which annotations require.
     */
    String containerDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL";
    String itemDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL|LANDSCAPE_FIT|LANDSCAPE_LARGE|LANDSCAPE_MEDIUM|LANDSCAPE_XSMALL|LANDSCAPE_SMALL" +
            "|PORTRAIT|SQUARE_LARGE|SQUARE_MEDIUM|SQUARE_SMALL|NO_PHOTO|GALLERY|WEB_VIEW";

    @Headers({"itemDisplayType: " + itemDisplayType, "containerDisplayType: " + containerDisplayType})
    @GET("/explore/getList/{x},{y}")
    Observable<Explore> getExplore(@Path("x") Double lat, @Path("y") Double lng, @Header("user-x") Double userLat, @Header("user-y") Double userLon, @Query("page") int page);

    /**
     * Same inputs as getExplore plus the category id and an orderBy value, with page counting
     * within that category.
     */
    @Headers({"itemDisplayType: " + itemDisplayType, "containerDisplayType: " + containerDisplayType})
    @GET("/explore/getItem/{x},{y}")
    Observable<Category> getCategory(@Path("x") Double lat, @Path("y") Double lng, @Header("user-x") Double userLat, @Header("user-y") Double userLon, @Query("id") String id, @Query("page") int page, @Query("orderBy") String orderBy);

    /**
     * Takes primitive doubles, so no null coordinate can be passed, and sends no display-type
     * headers.
     */
    @GET("/explore/getTitle/{lat},{lng}")
    Observable<ExploreTitle> getExploreTitle(@Path("lat") double lat, @Path("lng") double lng, @Query("zoom") float zoom);
}
