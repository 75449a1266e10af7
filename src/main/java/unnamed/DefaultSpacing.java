/*
 * BaseSpacing subclass that passes null, 1 and null up, with a shared INSTANCE and a SIZE of 8.
 */
package unnamed;

public final class DefaultSpacing extends BaseSpacing {

    public static final DefaultSpacing INSTANCE = new DefaultSpacing();

    public static final int SIZE = 8;

    public DefaultSpacing(
    ) {
        // constructor taking default arguments
        super(null, 1, null);
    }
}
