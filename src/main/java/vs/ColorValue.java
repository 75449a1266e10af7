package vs;

import javax.inject.Provider;

/**
 * A traffic colour as the server sends it. Colour ids are the sent value shifted down by 2, and
 * a missing entry counts as 1, as in TrafficColorParser.
 */
public final class ColorValue {

    /**
     * Gives the colour of a missing entry.
     */
    public static final Provider<ColorValue> defaultProvider = () -> new ColorValue(1);

    private final int value;

    public ColorValue(int value) {
        this.value = value;
    }

    public int getColorId() {
        return value - 2;
    }
}
