/*
 * Declares the Retrofit GET endpoints for the explore list, a map title and one category's items,
 * each returned as an Observable of a parsed model. A request's coordinate pair is written into
 * the path as "{x},{y}", while the user's position travels in the user-x and user-y headers.
 */
package org.zenvevex.belrotro.explore.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.model.responses.CategoryResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreTitleResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExploreApiInterface {

    /**
     * Both constants are fixed, pipe-separated header values that only getExplore and getCategory
     * send.
     */
    String itemDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL|LANDSCAPE_FIT|LANDSCAPE_LARGE|LANDSCAPE_MEDIUM|LANDSCAPE_XSMALL|LANDSCAPE_SMALL|PORTRAIT|SQUARE_LARGE|SQUARE_MEDIUM|SQUARE_SMALL|NO_PHOTO|GALLERY|WEB_VIEW";
    String containerDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL";

    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL.
     * For example, x=35.7, y=51.4 and page=2 request /explore/getList/35.7,51.4?page=2. Retrofit
     * rejects a null Double in the path but leaves out a null header.
     */
    @GET(value = "/explore/getList/{x},{y}")
    @Headers({ "itemDisplayType: " + itemDisplayType
            , "containerDisplayType: " + containerDisplayType })
    Observable<ExploreResponseModel> getExplore(
            @Path("x") Double latitude,
            @Path("y") Double longitude,
            @Header("user-x") Double userLatitude,
            @Header("user-y") Double userLongitude,
            @Query("page") int page);

    @GET(value = "/explore/getTitle/{lat},{lng}")
    Observable<ExploreTitleResponseModel> getExploreTitle(
            @Path("lat") double latitude,
            @Path("lng") double longitude,
            @Query("zoom") float zoom);

    @GET(value = "/explore/getItem/{x},{y}")
    @Headers({ "itemDisplayType: " + itemDisplayType
            , "containerDisplayType: " + containerDisplayType })
    Observable<CategoryResponseModel> getCategory(
            @Path("x") Double latitude,
            @Path("y") Double longitude,
            @Header("user-x") Double userLatitude,
            @Header("user-y") Double userLongitude,
            @Query("id") String category,
            @Query ("page") int page,
            @Query ("orderBy") String sortSlug
    );

}
