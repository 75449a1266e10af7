/*
 * Retrofit API that POSTs a Coordinate as the body to v5/reverse/address, with a uuid header, and
 * emits one AddressV5 result.
 */
package org.zenvevex.belrotro.request.iWebService;

import io.reactivex.Single;

import org.belrotro.routing.state.base.model.AddressV5;
import org.zenvevex.belrotro.model.common.Coordinate;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GeoWebServices {
    @POST("v5/reverse/address")
    Single<AddressV5> AddressV5 (@Body Coordinate mCoordinate, @Header("uuid") String uuid);
}
