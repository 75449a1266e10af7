package org.zenvevex.belrotro.request.iWebService;

import m9.f_2;

import org.belrotro.routing.state.base.model.AddressV5;
import org.belrotro.utils.model.Coordinate;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sends the coordinate as the request body and the uuid as a header.
 */
public interface GeoWebServices {
    @POST("v5/reverse/address")
    f_2<AddressV5> AddressV5 (@Body Coordinate mCoordinate, @Header("uuid") String uuid);
}
