/*
 * Declares a Retrofit GET that fetches spotlight lists for coordinates placed in the URL path.
 */
package org.zenvevex.belrotro.mainPage.data.remote

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import spotlightapi.SpotlightLists

interface SpotlightApi {

    /**
     * coordinates fills the path segment; Retrofit leaves out query parameters whose value is
     * null, so currentX and currentY may be omitted.
     */
    @GET("spotlight/lists/v1/{coordinates}")
    suspend fun getSpotlightLists(
        @Path("coordinates") coordinates: String,
        @Query("page") page: Int,
        @Query("zoom") zoom: Float,
        @Query("currentX") currentX: Double?,
        @Query("currentY") currentY: Double?,
    ): SpotlightLists
}
