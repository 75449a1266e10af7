/*
 * Request body for an online search, built by Repository.searchOnline in one constructor call and
 * passed with androidId to requestFactory.e().a(...). The JsonInclude NON_NULL setting drops null
 * fields from the JSON, so a missing handler or boundary is left out. The primitives zoom and
 * night are always written.
 */
package org.zenvevex.belrotro.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vividsolutions.jts.geom.Coordinate;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchRequest {
    private String term;
    private Coordinate center;
    private Coordinate location;
    private int zoom;
    private String uuid;
    private BoundModel boundary;
    private String handler;
    private boolean night;

    /**
     * Repository passes origin as location, searchMode as zoom and androidId as uuid. location
     * comes before center here, the reverse of the field order.
     */
    public SearchRequest(String term, Coordinate location, Coordinate center,
                         BoundModel boundary, int zoom, String uuid, String handler, Boolean isNight) {
        this.term = term;
        this.center = center;
        this.location = location;
        this.zoom = zoom;
        this.uuid = uuid;
        this.boundary = boundary;
        this.handler = handler;
        // The boxed isNight is unboxed here, so a null argument would throw NullPointerException;
        // Repository passes a primitive boolean, which is never null once boxed.
        this.night = isNight;
    }

    public BoundModel getBoundary() {
        return boundary;
    }

    public Coordinate getCenter() {
        return center;
    }

    public String getHandler() {
        return handler;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getTerm() {
        return term;
    }

    public String getUuid() {
        return uuid;
    }

    public int getZoom() {
        return zoom;
    }

    public boolean isNight() {
        return night;
    }

    public void setBoundary(BoundModel boundary) {
        this.boundary = boundary;
    }

    public void setCenter(Coordinate center) {
        this.center = center;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
