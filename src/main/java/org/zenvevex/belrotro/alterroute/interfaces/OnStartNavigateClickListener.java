/*
 * Single callback that receives a RouteDetails value when navigation start is requested.
 */
package org.zenvevex.belrotro.alterroute.interfaces;

import org.belrotro.routing.model.RouteDetails;

public interface OnStartNavigateClickListener {
    void onStartNavigate(RouteDetails route);
}
