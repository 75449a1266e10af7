/*
 * Converts a raw Retrofit response into public transportation route details or an ETA, where only
 * route parsing takes a Context and both calls may throw on any failure.
 */
package org.belrotro.routing.router.base.parser;

import android.content.Context;

import org.belrotro.routing.model.publictransportation.PublicTransportationRouteDetails;
import org.belrotro.routing.model.publictransportation.PublicTransportationRouteETA;

import retrofit2.Response;

import okhttp3.ResponseBody;

public interface PublicTransportationParser {

    PublicTransportationRouteDetails parseRoute(Context context,
                                                Response<ResponseBody> response) throws Exception;

    PublicTransportationRouteETA parseETA(Response<ResponseBody> response) throws Exception;
}
