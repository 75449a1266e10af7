package unnamed;

public final class ThemeResources3 {
    /**
     * Compile-time constant, so users may inline it into their own code.
     */
    public static final int THEME_ID = 2131951852;
}
