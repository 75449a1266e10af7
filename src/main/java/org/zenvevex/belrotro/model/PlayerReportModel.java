/*
 * Report payload with a description, a raw and a snapped location as JTS geometries, a degree, a
 * speed, an activity type slug, a time difference and a routing session id. Jackson handles the
 * two geometries through annotations on their getters: GeometrySerializer writes them and the
 * nested DefaultGeometryDeserializer reads them back. The other fields are plain bean properties.
 * The boxed Double and Integer can stay null, while timeDifference defaults to 0.
 */
package org.zenvevex.belrotro.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import com.bedatadriven.jackson.datatype.jts.serialization.GeometryDeserializer;
import com.bedatadriven.jackson.datatype.jts.parsers.GenericGeometryParser;
import com.bedatadriven.jackson.datatype.jts.serialization.GeometrySerializer;

public class PlayerReportModel {

    private String description;

    private Geometry location;

    private Geometry snappedLocation;

    private Double degree;

    private Integer speed;

    private String activityTypeSlug;

    /**
     * Milliseconds between taking the report and sending it.
     */
    private long timeDifference;

    private String routingSessionId;

    public String getActivityTypeSlug() {
        return activityTypeSlug;
    }

    public Double getDegree() {
        return degree;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Jackson merges annotations from a property's getter and setter, so these apply to both
     * writing and reading the location property.
     */
    @JsonSerialize(using = GeometrySerializer.class)
    @JsonDeserialize(using = DefaultGeometryDeserializer.class)
    public Geometry getLocation() {
        return location;
    }

    /**
     * Same pairing as location, so the snapped position uses the same geometry format in both
     * directions.
     */
    @JsonSerialize(using = GeometrySerializer.class)
    @JsonDeserialize(using = DefaultGeometryDeserializer.class)
    public Geometry getSnappedLocation() {
        return snappedLocation;
    }

    public Integer getSpeed() {
        return speed;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public String getRoutingSessionId() {
        return routingSessionId;
    }

    public void setActivityTypeSlug(String activityTypeSlug) {
        this.activityTypeSlug = activityTypeSlug;
    }

    public void setDegree(Double degree) {
        this.degree = degree;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(Geometry location) {
        this.location = location;
    }

    public void setSnappedLocation(Geometry snappedLocation) {
        this.snappedLocation = snappedLocation;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public void setRoutingSessionId(String routingSessionId) {
        this.routingSessionId = routingSessionId;
    }

    /**
     * GeometryDeserializer has no no-arg constructor, so Jackson cannot build it from the annotation.
     */
    public static class DefaultGeometryDeserializer extends GeometryDeserializer<Geometry> {
        public DefaultGeometryDeserializer() {
            // Parses with a default GeometryFactory, so read geometries carry that factory's
            // default precision model and SRID.
            super(new GenericGeometryParser(new GeometryFactory()));
        }
    }
}
