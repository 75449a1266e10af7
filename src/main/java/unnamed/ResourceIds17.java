package unnamed;

public final class ResourceIds17 {

    // Android resource id
    public static final int themeId;

    static {
        // Hard-coded value; it must stay equal to the theme's generated resource id.
        themeId = 2131951915;
    }
}
