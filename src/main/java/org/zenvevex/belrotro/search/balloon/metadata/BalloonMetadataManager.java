/*
 * Copies a search item's details and its response's search context onto a balloon as metadata
 * entries, keyed by SearchVariables constants, so later handlers can read everything from the
 * balloon alone. Nullable strings are stored as empty strings and a failed location conversion as
 * zero coordinates, so each key is written on every call that completes.
 */
package org.zenvevex.belrotro.search.balloon.metadata;

import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import com.rallevia.vectorelements.BalloonPopup;

import org.zenvevex.belrotro.search.SearchVariables;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

import org.zenvevex.belrotro.utils.GeoUtils;

/**
 * Attaches search metadata to balloons.
 */
public final class BalloonMetadataManager {


    /**
     * Attaches full metadata to balloon.
     *
     * @param balloon target balloon
     * @param item    source search item
     * @param response search response
     */
    public void attachMetadata(
            BalloonPopup balloon,
            SearchResponse.Item item,
            SearchResponse response
    ) {
        MapPos position;
        // A location that cannot be converted leaves the coordinates at zero
        try {
            // A null position and any thrown conversion error are handled the same way.
            position = GeoUtils.toMapPos(item.getLocation());
        } catch (Throwable e) {
            position = null;
        }
        // X goes under the lat key and Y under lng; if conversion failed, both are stored as 0.0.
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_LAT, new Variant(position != null ? position.getX() : 0.0));
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_LNG, new Variant(position != null ? position.getY() : 0.0));
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_ZOOM, new Variant(item.getZoom()));
        String crowdId = item.getCrowdId();
        // The crowd id is written twice, under SEARCH_DETAIL_ID here and under SEARCH_CROWD_ID
        // below, with the same empty-string default for both.
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_ID, new Variant(crowdId != null ? crowdId : ""));

        String hubUri = item.getUri();
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_HUB_URI, new Variant(hubUri != null ? hubUri : ""));

        String typeTitle = item.getTypeTitle();
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_TYPE_TITLE, new Variant(typeTitle != null ? typeTitle : ""));

        String infoBoxHandler = item.getInfoBoxHandler();
        balloon.setMetaDataElement(SearchVariables.SEARCH_DETAIL_INFO_BOX_HANDLER, new Variant(infoBoxHandler != null ? infoBoxHandler : ""));

        // The item id and the response's id and time are stored as returned, with no defaults,
        // unlike the string fields above.
        balloon.setMetaDataElement(SearchVariables.SEARCH_RESULT_ITEM_ID, new Variant(item.getId()));
        String crowdIdForBalloon = item.getCrowdId();
        balloon.setMetaDataElement(SearchVariables.SEARCH_CROWD_ID, new Variant(crowdIdForBalloon != null ? crowdIdForBalloon : ""));

        balloon.setMetaDataElement(SearchVariables.SEARCH_IS_AD, new Variant(item.isAd()));
        balloon.setMetaDataElement(SearchVariables.SEARCH_ID, new Variant(response.getId()));
        balloon.setMetaDataElement(SearchVariables.SEARCH_TIME, new Variant(response.getTime()));

        // This is the entry BalloonMetadataExtractor requires; without it, extraction throws
        // IllegalStateException.
        balloon.setMetaDataElement(SearchVariables.SEARCH_ICON_BASE_URL, new Variant(response.getIconBaseUrl()));
    }
}
