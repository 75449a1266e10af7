package unnamed;

import java.util.Objects;

/**
 * How a skin draws the street name balloon: its colours for the light, dark and night map, the
 * stroke width, the font name and the alpha. Absent values are null and keep the defaults.
 */
public final class StreetNameBalloonConfig {
    public final BalloonColorsConfig lightPalette;
    public final BalloonColorsConfig darkPalette;
    public final BalloonColorsConfig nightPalette;
    public final Integer strokeWidth;
    public final String name;
    public final Integer alpha;

    public StreetNameBalloonConfig(BalloonColorsConfig lightPalette, BalloonColorsConfig darkPalette,
                                   BalloonColorsConfig nightPalette, Integer strokeWidth, String name, Integer alpha) {
        this.lightPalette = lightPalette;
        this.darkPalette = darkPalette;
        this.nightPalette = nightPalette;
        this.strokeWidth = strokeWidth;
        this.name = name;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetNameBalloonConfig)) {
            return false;
        }
        StreetNameBalloonConfig other = (StreetNameBalloonConfig) o;
        return Objects.equals(lightPalette, other.lightPalette) && Objects.equals(darkPalette, other.darkPalette)
                && Objects.equals(nightPalette, other.nightPalette) && Objects.equals(strokeWidth, other.strokeWidth)
                && Objects.equals(name, other.name) && Objects.equals(alpha, other.alpha);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lightPalette, darkPalette, nightPalette, strokeWidth, name, alpha);
    }

    @Override
    public String toString() {
        return "StreetNameBalloonConfig(lightPalette=" + lightPalette + ", darkPalette=" + darkPalette
                + ", nightPalette=" + nightPalette + ", strokeWidth=" + strokeWidth + ", name=" + name
                + ", alpha=" + alpha + ")";
    }
}
