/*
 * Holds a latitude, longitude, hashed id and title, built from either a POI item or a point
 * entity. Both factories copy the four values straight across. They read from the given entity
 * without a null check, so a null argument throws NullPointerException.
 */
package org.zenvevex.belrotro.explore.views.entities;

public class InfoboxDataEntity {
    /**
     * Boxed, so either coordinate may be null.
     */
    private Double lat;
    private Double lng;
    private String hashId;
    private String title;

    public InfoboxDataEntity(Double lat, Double lng, String hashId, String title) {
        this.lat = lat;
        this.lng = lng;
        this.hashId = hashId;
        this.title = title;
    }

    public static InfoboxDataEntity fromPoiItemViewEntity(PoiItemViewEntity viewEntity) {
        return new InfoboxDataEntity(viewEntity.getLatitude(), viewEntity.getLongitude(), viewEntity.getHashedID(), viewEntity.getName());
    }

    public static InfoboxDataEntity fromPointViewEntity(PointViewEntity viewEntity) {
        return new InfoboxDataEntity(viewEntity.getLat(), viewEntity.getLng(), viewEntity.getHashedId(), viewEntity.getName());
    }

    public String getHashId() {
        return hashId;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
