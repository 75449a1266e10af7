package unnamed;

/**
 * The map skin in use: the styles of the location, navigation, bookmark and road markers, of the
 * badges and of the labels. RouteStyleProvider is the bundled one, the default when no
 * downloaded skin is selected.
 */
public interface SkinInfo {

    String getId();

    String getTitle();

    /** The id of the voice the skin brings, or null when it brings none. */
    String getKey();

    MarkerSymbol getDefaultStyle();

    /** The style drawn for the given location kind or road key. */
    MarkerSymbol styleFor(LocationKey key);

    MarkerSymbol styleForBadge(BadgeType type);

    LabelStyle getLabel();

    BadgeIcon getIcon();

    /** A downloaded skin is in force: the bundled one has the fixed id "bundled". */
    default boolean isEnabled() {
        return !"bundled".equals(getId());
    }
}
