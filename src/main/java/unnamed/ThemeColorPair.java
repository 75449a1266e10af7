package unnamed;

/**
 * The two colour resources of one ColorRole: dark first, light second.
 */
public final class ThemeColorPair {
    public final int dark;
    public final int light;

    public ThemeColorPair(int dark, int light) {
        this.dark = dark;
        this.light = light;
    }

    public final int getDark() {
        return dark;
    }

    public final int getLight() {
        return light;
    }
}
