/*
 * Keeps one shared EdgeInsets; getInsets returns that same object every time.
 */
package unnamed;

public final class Insets2 {
    public static final EdgeInsets DEFAULT_INSETS = new EdgeInsets(0.16F, 0.1F, 0.08F, 0.1F);
    public static final Insets2 INSTANCE = new Insets2();

    public final EdgeInsets getInsets() {
        return DEFAULT_INSETS;
    }
}
