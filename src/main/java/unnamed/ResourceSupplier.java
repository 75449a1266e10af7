package unnamed;

/**
 * Subclasses supply the request for a resource of type ResourceT.
 */
public abstract class ResourceSupplier<ResourceT> {
    public ResourceSupplier() {
    }

    public ResourceSupplier(ConstructorMarker marker) {
        this();
    }

    public abstract ResourceRequest request();
}
