package unnamed;

import java.util.Objects;

/**
 * What a skin shows over the map on arrival: a title, an optional subtitle and description, and
 * an optional colour.
 */
public final class ArrivalOverlayConfig {
    public final String text;
    public final String subtitle;
    public final String description;
    public final Integer color;

    public ArrivalOverlayConfig(String text, String subtitle, String description, Integer color) {
        this.text = text;
        this.subtitle = subtitle;
        this.description = description;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArrivalOverlayConfig)) {
            return false;
        }
        ArrivalOverlayConfig other = (ArrivalOverlayConfig) o;
        return Objects.equals(text, other.text) && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(description, other.description) && Objects.equals(color, other.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, subtitle, description, color);
    }

    @Override
    public String toString() {
        return "ArrivalOverlayConfig(text=" + text + ", subtitle=" + subtitle + ", description=" + description
                + ", color=" + color + ")";
    }
}
