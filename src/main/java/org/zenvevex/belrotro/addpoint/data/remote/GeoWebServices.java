/*
 * Retrofit interface that POSTs a Coordinate body to v5/reverse/address with a uuid header and
 * emits the resulting AddressV5 once.
 */
package org.zenvevex.belrotro.addpoint.data.remote;

import io.reactivex.Single;

import org.belrotro.routing.state.base.model.AddressV5;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import org.zenvevex.belrotro.model.common.Coordinate;

public interface GeoWebServices {
    @POST("v5/reverse/address")
    Single<AddressV5> AddressV5(
            @Body Coordinate addressRequest,
            @Header("uuid") String uuid
    );
}
