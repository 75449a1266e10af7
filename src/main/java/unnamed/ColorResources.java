package unnamed;

/**
 * The color ids are copied into constants when the class loads. INSTANCE holds no state.
 */
public final class ColorResources {
    public static final ColorResources INSTANCE = new ColorResources();

    public static final int BACKGROUND_DAY = ColorIds.backgroundDay;

    public static final int BACKGROUND_NIGHT = ColorIds.backgroundNight;

    public static final int ACCENT = ColorIds.accent;
}
