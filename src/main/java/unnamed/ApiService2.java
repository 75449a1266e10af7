/*
 * Declares a reactive HTTP client interface in which each method binds a relative endpoint path
 * through @Endpoint and its arguments through @Param, @HashParam or @UriPart, and returns an
 * RxJava Observable. Four methods share the same point, user, zoom, night, os, uuid and navigation
 * parameters and return InfoBoxContent, differing in path. fetchEta returns an EncryptedPayload
 * and fetchLazy a Notice.
 */
package unnamed;

import io.reactivex.Observable;

public interface ApiService2 {

    /**
     * The isInNavigation parameter takes its value from the useNavigationMode argument; the four
     * coordinates are boxed Doubles, so callers can pass null there, while zoom and night are
     * primitives and always carry a value.
     */
    @Endpoint("v2.2")
    Observable<InfoBoxContent> fetchPoi(
            @HashParam("hashId") String hashId,
            @Param("poiLng") Double poiLng,
            @Param("poiLat") Double poiLat,
            @Param("userLng") Double userLng,
            @Param("userLat") Double userLat,
            @Param("zoom") int zoom,
            @Param("night") boolean night,
            @Param("os") String os,
            @Param("uuid") String uuid,
            @Param("isInNavigation") boolean useNavigationMode
    );

    @Endpoint("pt/v2/eta")
    @StaticHeaders("os: android")
    Observable<EncryptedPayload> fetchEta(
            @Param("hashId") String hashId
    );

    @Endpoint("v2.2/pt")
    Observable<InfoBoxContent> fetchPoiPt(
            @HashParam("hashId") String hashId,
            @Param("poiLng") Double poiLng,
            @Param("poiLat") Double poiLat,
            @Param("userLng") Double userLng,
            @Param("userLat") Double userLat,
            @Param("zoom") int zoom,
            @Param("night") boolean night,
            @Param("os") String os,
            @Param("uuid") String uuid,
            @Param("isInNavigation") boolean useNavigationMode
    );

    /**
     * Adds a supports parameter to the shared set and takes part of the path from uri, which is
     * placed right after v2, so uri must bring its own separator; for example, uri "/x" yields
     * v2/x.
     */
    @Endpoint("v2{uri}")
    Observable<InfoBoxContent> fetchPoiByUri(
            @UriPart(value = "uri", encoded = true) String uri,
            @HashParam("hashId") String hashId,
            @Param("poiLng") Double poiLng,
            @Param("poiLat") Double poiLat,
            @Param("userLng") Double userLng,
            @Param("userLat") Double userLat,
            @Param("zoom") int zoom,
            @Param("night") boolean night,
            @Param("os") String os,
            @Param("uuid") String uuid,
            @Param("supports") String supports,
            @Param("isInNavigation") boolean useNavigationMode
    );

    /**
     * The path is lazy followed directly by uri, and no other parameters are sent.
     */
    @Endpoint("lazy{uri}")
    Observable<Notice> fetchLazy(
            @UriPart(value = "uri", encoded = true) String uri
    );

    @Endpoint("v2.2/i")
    Observable<InfoBoxContent> fetchPoiInfo(
            @HashParam("hashId") String hashId,
            @Param("poiLng") Double poiLng,
            @Param("poiLat") Double poiLat,
            @Param("userLng") Double userLng,
            @Param("userLat") Double userLat,
            @Param("zoom") int zoom,
            @Param("night") boolean night,
            @Param("os") String os,
            @Param("uuid") String uuid,
            @Param("isInNavigation") boolean useNavigationMode
    );
}
