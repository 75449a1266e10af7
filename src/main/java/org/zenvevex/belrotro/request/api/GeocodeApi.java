package org.zenvevex.belrotro.request.api;

import com.vividsolutions.jts.geom.Coordinate;

import io.reactivex.Observable;

import org.zenvevex.belrotro.request.proto.ReverseGeocode;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reverse geocode web service; the answer is a ReverseGeocode.Response protobuf.
 */
public class GeocodeApi {

    /**
     * The endpoint, taking the WGS84 position and the map zoom.
     */
    public interface Service {
        @GET("reverse/v1/")
        Observable<ReverseGeocode.Response> reverseGeocode(@Query("lon") double lon, @Query("lat") double lat, @Query("zoom") float zoom);
    }

    private final Service service;

    public GeocodeApi(Service service) {
        this.service = service;
    }

    /**
     * Asks for the address, road and POI at the coordinate (x longitude, y latitude).
     */
    public Observable<ReverseGeocode.Response> reverseGeocode(Coordinate coordinate, float zoom) {
        return service.reverseGeocode(coordinate.x, coordinate.y, zoom);
    }
}
