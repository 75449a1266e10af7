/*
 * Callback that receives both route endpoints with their names and hash ids, plus the routing
 * profile settings.
 */
package org.belrotro.infobox.repository.consumer;

import com.rallevia.core.MapPos;

public interface RoutingClicked {
    void onRoutingClick(MapPos userLocation, MapPos targetPos, boolean shouldAnnounceProfile, int defaultRoutingProfile, String userLocationName, String targetName, String userLocationHashId, String targetHashId);
}
