package org.zenvevex.belrotro.explore.views.entities;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreMapMoveSuggestionResponseModel;

/**
 * A suggestion to move the map: the button's title and icon, and the centre and zoom the map
 * moves to when it is pressed.
 */
public class SuggestionViewEntity {
    private final String title;
    private final String icon;
    private final double x;
    private final double y;
    private final float zoomLevel;

    public SuggestionViewEntity(String title, String icon, double x, double y, float zoomLevel) {
        this.title = title;
        this.icon = icon;
        this.x = x;
        this.y = y;
        this.zoomLevel = zoomLevel;
    }

    /**
     * Returns null for a null response or one without a button or centre, since such a suggestion
     * can be neither shown nor followed. A missing coordinate or zoom level reads as 0.
     */
    public static SuggestionViewEntity fromResponseModel(ExploreMapMoveSuggestionResponseModel response) {
        if (response == null || response.getButton() == null || response.getCenter() == null) {
            return null;
        }
        return new SuggestionViewEntity(
                response.getButton().getTitle(),
                response.getButton().getIcon(),
                response.getCenter().getX() != null ? response.getCenter().getX() : 0d,
                response.getCenter().getY() != null ? response.getCenter().getY() : 0d,
                response.getZoomLevel() != null ? response.getZoomLevel() : 0f);
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuggestionViewEntity that = (SuggestionViewEntity) o;
        if (Double.compare(that.x, x) != 0) return false;
        if (Double.compare(that.y, y) != 0) return false;
        if (Float.compare(that.zoomLevel, zoomLevel) != 0) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return icon != null ? icon.equals(that.icon) : that.icon == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + Double.hashCode(x);
        result = 31 * result + Double.hashCode(y);
        result = 31 * result + Float.hashCode(zoomLevel);
        return result;
    }
}
