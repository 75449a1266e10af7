package org.zenvevex.belrotro.locationInfo.model.response;

/**
 * The "poi" object of a location info response (PoiModel, BusStationModel). No field of it is
 * read yet, so Gson keeps only its presence.
 */
public class POI {

    /**
     * The "action" object a response carries beside its payload (Data.getAction()).
     */
    public static class Action {
    }
}
