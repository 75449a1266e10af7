package unnamed;

public final class ResourceIds {

    /**
     * Assigned in a static block, so it is not a compile-time constant and is read at runtime.
     */
    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2130903048;
    }
}
