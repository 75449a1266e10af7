/*
 * Converts a closed-road response into a CloseRoad that keeps the response title and holds one
 * CloseRoadItem per response item, in the same order. Names, closed-road indices and the reason
 * are copied as they are. The first and last positions are converted from latitude and longitude
 * into map coordinates of the base projection from GeneralConfig.
 */
package org.belrotro.routing.model.converter;

import com.rallevia.projections.Projection;

import java.util.ArrayList;

import org.belrotro.routing.model.CloseRoad;
import org.belrotro.routing.model.CloseRoadItem;

import org.belrotro.utils.GeneralConfig;

import vs.CloseRoadItemResponse;
import vs.CloseRoadResponse;

import kotlin.collections.CollectionsKt;

public final class CloseRoadTransformationUseCase {

    public final CloseRoad invoke(CloseRoadResponse closeRoadResponse) {
        Iterable<CloseRoadItemResponse> closeRoads = closeRoadResponse.getCloseRoads();
        // Presizes the list to the size of closeRoads when it is a Collection, otherwise to 10;
        // this affects only capacity.
        ArrayList<CloseRoadItem> closeRoadItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(closeRoads, 10));
        for (CloseRoadItemResponse it : closeRoads) {
            CloseRoadItem closeRoadsItem = new CloseRoadItem();
            closeRoadsItem.setShortName(it.getShortName());
            closeRoadsItem.setLongName(it.getLongName());
            closeRoadsItem.setFirstClosedRoadIndex(it.getFirstIndex());
            closeRoadsItem.setLastClosedRoadIndex(it.getLastIndex());
            closeRoadsItem.setReason(it.getReason());
            Projection projection = GeneralConfig.getBaseProjection();
            closeRoadsItem.setFirstClosedRoadPos(projection.fromLatLong(it.getFirstPosition().getLatitude(), it.getFirstPosition().getLongitude()));
            closeRoadsItem.setLastClosedRoadPos(projection.fromLatLong(it.getLastPosition().getLatitude(), it.getLastPosition().getLongitude()));
            closeRoadItems.add(closeRoadsItem);
        }
        return new CloseRoad(closeRoadResponse.getTitle(), closeRoadItems);
    }
}
