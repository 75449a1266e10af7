/*
 * Converts a search item's location to a map position and throws IllegalArgumentException naming
 * the item id when conversion gives null, so unlike the metadata manager it never falls back to
 * zero coordinates.
 */
package org.zenvevex.belrotro.search.balloon.metadata;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.utils.GeoUtils;

/**
 * Resolves balloon position from search item.
 */
public final class BalloonPositionProvider {

    public MapPos getPosition(SearchResponse.Item item) {
        MapPos position = GeoUtils.toMapPos(item.getLocation());
        if (position == null) {
            throw new IllegalArgumentException("Invalid location for item " + item.getId());
        }
        return position;
    }
}
