/*
 * Converts a raw Retrofit response into generic route details or an ETA, where route parsing also
 * needs an Android Context.
 */
package org.belrotro.routing.router.base.parser;

import android.content.Context;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteETA;

import retrofit2.Response;

import okhttp3.ResponseBody;

public interface RouterParser {
    RouteDetails parseRoute(Context context, Response<ResponseBody> response) throws Exception;

    RouteETA parseETA(Response<ResponseBody> response) throws Exception;
}
