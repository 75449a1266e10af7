package unnamed;

/**
 * The label style of a skin: the arrival overlay's title, its title and body fonts and its title
 * colour (null for the default colour).
 */
public final class LabelStyle {
    private final String title;
    private final MarkerSymbol titleFont;
    private final MarkerSymbol bodyFont;
    private final Integer titleColor;

    public LabelStyle(String title, MarkerSymbol titleFont, MarkerSymbol bodyFont, Integer titleColor) {
        this.title = title;
        this.titleFont = titleFont;
        this.bodyFont = bodyFont;
        this.titleColor = titleColor;
    }

    public final String getTitle() {
        return title;
    }

    public final MarkerSymbol getTitleFont() {
        return titleFont;
    }

    public final MarkerSymbol getBodyFont() {
        return bodyFont;
    }

    public final Integer getTitleColor() {
        return titleColor;
    }
}
