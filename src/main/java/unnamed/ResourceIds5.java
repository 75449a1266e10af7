/*
 * Exposes R.id.direction_type as a static constant set once at class initialization.
 */
package unnamed;

public final class ResourceIds5 {

    public static final int resourceId;

    public ResourceIds5() {
    }

    static {
        resourceId = R.id.direction_type;
    }
}
