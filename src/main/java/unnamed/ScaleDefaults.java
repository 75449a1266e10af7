/*
 * Holds one shared Density built with both scale factors set to 1.0, and returns that same
 * instance on every call.
 */
package unnamed;

/** Shared default density instance. */
public final class ScaleDefaults
{
    public static final Density defaultScale = PointFactory.create(
            1.0f, 1.0f);

    public static final Density getDefaultScale()
    {
        return defaultScale;
    }
}
