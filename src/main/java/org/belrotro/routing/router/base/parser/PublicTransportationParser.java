package org.belrotro.routing.router.base.parser;

import android.content.Context;

import org.belrotro.routing.model.publictransportation.PublicTransportationRouteDetails;
import org.belrotro.routing.model.publictransportation.PublicTransportationRouteETA;

import retrofit2.Response;

import http.ApiResponse;

/**
 * Parses public transportation responses into route details or an ETA. Only route parsing needs a
 * Context, and errors are thrown rather than returned.
 */
public interface PublicTransportationParser {

    PublicTransportationRouteDetails parseRoute(Context context,
                                                Response<ApiResponse> response) throws Exception;

    PublicTransportationRouteETA parseETA(Response<ApiResponse> response) throws Exception;
}
