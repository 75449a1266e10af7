/*
 * Carries the parameters of one search call: a query term, a map of filter names to arbitrary
 * values, a location and a center as plain x/y pairs, a boundary model, an identifier string and a
 * night flag. It is a mutable bean whose setters store arguments without checks or copies, so the
 * filters map passed in stays shared with the caller.
 */
package org.zenvevex.belrotro.searchModule.model.request;

import java.util.Map;

import org.zenvevex.belrotro.searchModule.model.BoundModel;

public class SearchRequest {
    private String term;

    private Map<String, Object> filters;

    private Coordinate location;

    private Coordinate center;

    private String uuid;

    private BoundModel boundary;

    private boolean night;

    /**
     * Arguments come as location then center, and boundary then uuid, which differs from the field
     * order; night is a boxed Boolean unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public SearchRequest(String term, Map<String, Object> filters, Coordinate location, Coordinate center, BoundModel boundary, String uuid, Boolean night) {
        this.term = term;
        this.filters = filters;
        this.center = center;
        this.location = location;
        this.uuid = uuid;
        this.boundary = boundary;
        this.night = night;
    }

    public BoundModel getBoundary() {
        return boundary;
    }

    public Coordinate getCenter() {
        return center;
    }

    public Map<String, Object> getFilters() {
        return filters;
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

    public boolean isNight() {
        return night;
    }

    public void setBoundary(BoundModel boundary) {
        this.boundary = boundary;
    }

    public void setCenter(Coordinate center) {
        this.center = center;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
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

    /**
     * Plain pair of doubles with public fields; the no-argument constructor leaves both at 0.0.
     */
    public static class Coordinate {
        public double x;

        public double y;

        public Coordinate() {
        }

        public Coordinate(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
