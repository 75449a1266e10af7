package unnamed;

/**
 * The badge style of a skin: the balloon stroke width (null for the default).
 */
public final class BadgeIcon {
    private final Integer strokeWidth;

    public BadgeIcon(Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final Integer getStrokeWidth() {
        return strokeWidth;
    }
}
