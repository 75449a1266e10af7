package unnamed;

import java.io.File;

/**
 * A downloaded skin in force: the map draws its stored pack as the default style, its arrival
 * overlay and street name balloon come from the online config, and its markers and badges are the
 * bundled skin's.
 */
public final class SelectedSkin implements SkinInfo {
    private final SkinConfig skin;
    private final SkinCatalog catalog;
    private final SkinInfo defaultSkin;

    public SelectedSkin(SkinConfig skin, SkinCatalog catalog, SkinInfo defaultSkin) {
        this.skin = skin;
        this.catalog = catalog;
        this.defaultSkin = defaultSkin;
    }

    @Override
    public String getId() {
        return skin.getId();
    }

    @Override
    public String getTitle() {
        return skin.getTitle();
    }

    @Override
    public String getKey() {
        return skin.getSpeaker();
    }

    /** The stored pack; the bundled style is drawn when none is stored or it can't be read. */
    @Override
    public MarkerSymbol getDefaultStyle() {
        File pack = catalog.storedPack(skin.getId());
        return pack != null ? new MarkerSymbol.Asset(pack, defaultSkin.getDefaultStyle()) : defaultSkin.getDefaultStyle();
    }

    @Override
    public MarkerSymbol styleFor(LocationKey key) {
        return defaultSkin.styleFor(key);
    }

    @Override
    public MarkerSymbol styleForBadge(BadgeType type) {
        return defaultSkin.styleForBadge(type);
    }

    /** The arrival overlay's title and colour, in the bundled fonts. */
    @Override
    public LabelStyle getLabel() {
        ArrivalOverlayConfig overlay = skin.arrivalOverlay;
        if (overlay == null) {
            return defaultSkin.getLabel();
        }
        return new LabelStyle(overlay.text, MarkerSymbol.None.INSTANCE, MarkerSymbol.None.INSTANCE, overlay.color);
    }

    /** The street name balloon's stroke width. */
    @Override
    public BadgeIcon getIcon() {
        StreetNameBalloonConfig balloon = skin.getStreetNameBalloon();
        return balloon != null ? new BadgeIcon(balloon.strokeWidth) : defaultSkin.getIcon();
    }
}
