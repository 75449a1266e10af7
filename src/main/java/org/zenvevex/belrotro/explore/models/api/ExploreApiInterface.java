/*
 * Retrofit declarations of the four GET calls that load explore content for a map position. Each
 * call puts the map point in the path as a comma-joined pair and sends the user's own position as
 * currentX and currentY, plus zoom and, in three of them, a page number. Because every path starts
 * with a slash, Retrofit resolves it from the host root and drops any path segment of the base
 * URL, unlike the relative paths in the sibling interfaces.
 */
package org.zenvevex.belrotro.explore.models.api;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreRootResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExploreApiInterface {

    /**
     * The annotations below spell out the literal "supports" rather than this constant, so a
     * rename here must be repeated in them.
     */
    String SUPPORTS_HEADER_KEY = "supports";

    /**
     * Loads the root explore page; Retrofit rejects a null mapLat or mapLon in the path, while a
     * null user coordinate or zoom is simply left out of the query.
     */
    @GET("/explore/v2/root/{x},{y}")
    Call<ExploreRootResponseModel> getExplore(
            @Path("x") Double mapLat,
            @Path("y") Double mapLon,
            @Query("currentX") Double userLat,
            @Query("currentY") Double userLon,
            @Query("zoom") Float zoom,
            @Query("page") int page,
            @Header("supports") String supports);

    /**
     * Loads one page of an expanded list, chosen by its id and sorted by orderBy; it returns the
     * same model that an EXPANDED_LIST block carries.
     */
    @GET("/explore/v2/expanded/{x},{y}")
    Call<ExploreExpandedListResponseModel> getExploreItem(
            @Path("x") Double mapLat,
            @Path("y") Double mapLon,
            @Query("currentX") Double userLat,
            @Query("currentY") Double userLon,
            @Query("zoom") Float zoom,
            @Query("id") String id,
            @Query("page") int page,
            @Query("orderBy") String orderBy,
            @Header("supports") String supports);

    /**
     * Unlike the other calls, map position and zoom are primitives here, so they can never be null
     * and are always sent.
     */
    @GET("/explore/getTitle/{lat},{lng}")
    Call<ExploreTitleResponseModel> getExploreTitle(
            @Path("lat") double mapLan,
            @Path("lng") double mapLng,
            @Query("currentX") Double userLat,
            @Query("currentY") Double userLon,
            @Query("zoom") float zoom);

    /**
     * Loads header categories; it takes no supports header and no id, only position, zoom and
     * page.
     */
    @GET("/explore/getHeader/{x},{y}")
    Call<ExploreTopCategoryResponseModel> getExploreTopCategories(
            @Path("x") Double mapLat,
            @Path("y") Double mapLon,
            @Query("currentX") Double userLat,
            @Query("currentY") Double userLon,
            @Query("zoom") Float zoom,
            @Query("page") int page);
}
