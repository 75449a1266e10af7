package org.zenvevex.belrotro.map;

import com.rallevia.core.MapPos;

/**
 * A place the user asked to route to, as kept in the search history: its title and subtitle,
 * its type, the zoom it was shown at and its position in the map's projection.
 */
public class RoutingRequest {

    private final String title;
    private final String subtitle;
    private final String type;
    private final int zoom;
    private final MapPos mapPos;

    public RoutingRequest(String title, String subtitle, String type, int zoom, MapPos mapPos) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.zoom = zoom;
        this.mapPos = mapPos;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public int getZoom() {
        return zoom;
    }

    public MapPos getMapPos() {
        return mapPos;
    }
}
