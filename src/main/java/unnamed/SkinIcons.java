package unnamed;

/**
 * Picks the icon drawn for a marker kind: the downloaded skin's own symbol when one is in force,
 * else the app's drawable.
 */
public final class SkinIcons {

    private SkinIcons() {
    }

    /** The skin may be null (no skin read yet): the app's drawable is used then. */
    public static MarkerSymbol resolve(SkinInfo skin, LocationKind kind, int defaultRes) {
        if (skin != null && skin.isEnabled()) {
            return skin.styleFor(kind);
        }
        return new MarkerSymbol.Resource(defaultRes);
    }
}
