/*
 * Callback fired with the chosen route details when navigation starts.
 */
package org.zenvevex.belrotro.alter.route.interfaces;

import org.belrotro.routing.model.RouteDetails;

public interface OnStartNavigateClickListener {

    void onStartNavigate(RouteDetails routeDetails);
}
