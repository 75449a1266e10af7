package unnamed;

/**
 * Compiled resource ids. They must match the app's generated resource table.
 */
public final class ResourceIds9 {
    public static final int primaryStyle = 2132017524;
    public static final int secondaryStyle = 2132017946;
}
