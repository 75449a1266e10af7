/*
 * Holds a name, slug, address, description, start and end MapPos, an icon state, three display
 * flags and a distance. Getters and setters cover only some fields: name, description, visible and
 * expand have setters but no getters, so code reading them must use the public fields directly. No
 * method checks or derives one field from another.
 */
package unnamed;

import com.rallevia.core.MapPos;

/**
 * Mutable route record with public fields. Setters store values as given, without null checks or
 * copies, so a MapPos passed in stays shared with the caller.
 */
public class RouteInfo {
    public String name;

    public String slug;

    public String address;

    public String description;

    public MapPos startLocation;

    public MapPos endLocation;

    public LocationState icon;

    /**
     * Both flags start false on a new instance; setVisible and setSelected overwrite them with no
     * other effect.
     */
    public boolean visible;

    public boolean selected;

    /**
     * Set from a link's expand query parameter: whether the place opens expanded.
     */
    public boolean expand;

    /**
     * Stays 0 until setDistance stores a value; nothing in this class computes it from the start
     * or end location.
     */
    public double distance = 0;

    public RouteInfo() {
    }

    public MapPos getStartLocation() {
        return startLocation;
    }

    public String getAddress() {
        return address;
    }

    public LocationState getIcon() {
        return icon;
    }

    public MapPos getEndLocation() {
        return endLocation;
    }

    public String getSlug() {
        return slug;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartLocation(MapPos startLocation) {
        this.startLocation = startLocation;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIcon(LocationState icon) {
        this.icon = icon;
    }

    public void setEndLocation(MapPos endLocation) {
        this.endLocation = endLocation;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
