/*
 * Holds ten shared cq4 constants, each built from four float arguments in the static initializer,
 * with getters provided for only three of them.
 */
package unnamed;

public final class ColorPalette {
    public static final cq4 BLACK;
    public static final cq4 BLUE;
    public static final cq4 DARK_NAVY;
    public static final cq4 GREEN;
    public static final ColorPalette INSTANCE = new ColorPalette();
    public static final cq4 INDIGO;
    public static final cq4 MAROON;
    public static final cq4 MIDNIGHT;
    public static final cq4 PURPLE;
    public static final cq4 TEAL;
    public static final cq4 VIOLET;

    public ColorPalette() {
    }

    static {
        // DARK_NAVY and MAROON receive identical arguments (0.2, 0, 0, 1) but are distinct
        // objects, so comparing them by reference gives false.
        cq4 cq4 = new cq4(0.2f, 0.0f, 0.0f, 1.0f);
        DARK_NAVY = cq4;
        // TEAL is the only constant whose fourth argument is not 1.0 but 0.15.
        cq4 cq42 = new cq4(0.3f, 0.0f, 0.8f, 0.15f);
        TEAL = cq42;
        cq4 cq43 = new cq4(0.05f, 0.7f, 0.1f, 1.0f);
        GREEN = cq43;
        cq4 cq44 = new cq4(0.4f, 0.0f, 0.2f, 1.0f);
        PURPLE = cq44;
        VIOLET = new cq4(0.4f, 0.0f, 1.0f, 1.0f);
        MIDNIGHT = new cq4(0.0f, 0.0f, 0.2f, 1.0f);
        BLUE = new cq4(0.0f, 0.0f, 1.0f, 1.0f);
        MAROON = new cq4(0.2f, 0.0f, 0.0f, 1.0f);
        INDIGO = new cq4(0.3f, 0.0f, 1.0f, 1.0f);
        BLACK = new cq4(0.0f, 0.0f, 0.0f, 1.0f);
    }

    public final cq4 getTeal() {
        return TEAL;
    }

    public final cq4 getGreen() {
        return GREEN;
    }

    public final cq4 getMaroon() {
        return MAROON;
    }
}
