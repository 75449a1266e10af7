/*
 * Holds one limit zone: an id with its title, description, zone name and geometry text, all
 * changeable through setters. Identity rests on the id alone, so two instances with the same id
 * are equal whatever their other fields hold.
 */
package org.belrotro.routing.model;

public class LimitZoneModel {
    private int id;
    private String title;
    private String description;
    private String zoneName;
    private String geometry;

    public LimitZoneModel(int id, String title, String description, String zoneName, String geometry) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.zoneName = zoneName;
        this.geometry = geometry;
    }

    /**
     * Compares only the id; any object that is not a LimitZoneModel, null included, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LimitZoneModel) {
            LimitZoneModel limitZoneModel = (LimitZoneModel) obj;
            return id == limitZoneModel.id;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getGeometry() {
        return geometry;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getZoneName() {
        return zoneName;
    }

    /**
     * The id itself is the hash, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    /**
     * Changing the id while the instance is a key in a hash-based set or map leaves it filed under
     * the old hash.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
