package org.belrotro.routing.router.base;

import android.content.Context;

import io.reactivex.Observable;

import org.belrotro.routing.model.TrafficColorParams;
import org.belrotro.routing.model.TrafficColorResponse;

/**
 * TrafficColorRouter requests traffic colors of routes.
 */
public interface TrafficColorRouter {

    /**
     * Get traffic color information of a route.
     *
     * @param context Application's context
     * @param params  route parameters are included in TrafficColorParams
     * @return {@link Observable} of the traffic color response
     */
    Observable<TrafficColorResponse> getRouteTrafficColor(Context context, TrafficColorParams params);
}
