/*
 * Retrofit endpoints of the hub service that return RxJava Singles. They cover infobox content,
 * encrypted public transport ETA and closed-road details, each keyed by a POI hash or a path
 * fragment.
 */
package org.belrotro.infobox.repository.api;

import io.reactivex.Single;

import org.zenvevex.belrotro.infobox.model.ClosedRoadInfo;
import org.belrotro.infobox.model.responses.EncryptedPublicTransport;
import org.belrotro.infobox.model.responses.InfoBoxResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HubApiInterface {

    /**
     * uri is inserted without escaping, so its slashes stay path separators: "/poi" yields
     * "v2/poi". Only hashId is a query parameter. Positions, zoom, night, os, uuid, supported
     * content and navigation state go as headers, and Retrofit omits a header whose value is null.
     */
    @GET("v2{uri}")
    Single<InfoBoxResponseModel> getInfoBox(@Path(value = "uri", encoded = true) String uri,
                                               @Query("hashId") String hashId,
                                               @Header("poiLng") Double poiLng, @Header("poiLat") Double poiLat, @Header("userLng")
                                                       Double userLng, @Header("userLat") Double userLat,
                                               @Header("zoom") int zoom,
                                               @Header("night") boolean night,
                                               @Header("os") String os,
                                               @Header("uuid") String uuid,
                                               @Header("supports") String contentType, @Header("isInNavigation") boolean inNavigation);

    /**
     * The os header is fixed to "android", and the hash id travels as a header rather than in the
     * path.
     */
    @GET("pt/v2/eta")
    @Headers("os: android")
    Single<EncryptedPublicTransport> getPtInfo(@Header("hashId") String hashId);

    /**
     * Uses the same unescaped path insertion, here after the prefix "lazy".
     */
    @GET("lazy{uri}")
    Single<ClosedRoadInfo> getClosedRoadInfo(@Path(value = "uri", encoded = true) String uri);
}
